/*
 * Wraps a k92 as an mh1 whose g returns that key. Equality and hash code follow the wrapped key,
 * so wrappers of equal keys are equal and hash alike.
 */
package unnamed;

public final class KeyWrapper extends mh1 {
    public final k92 key;
    public KeyWrapper(k92 key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof KeyWrapper) && this.key.equals(((KeyWrapper) obj).key);
        } else {
            return true;
        }
    }
    @Override // unnamed.mh1
    public final k92 g() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
