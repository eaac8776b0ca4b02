/*
 * Exposes three kinds of source as one iterable, chosen by the kind given to the constructor.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable implements ok2 {
    public final int kind;
    public final Object source;
    public MultiIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }
    @Override
    public final Iterator iterator() {
        // Kind 0 asks the stored Iterable for a fresh iterator. Kind 1 returns the same stored
        // Iterator on every call, so later calls continue where earlier ones stopped. Any other
        // kind wraps a String in yc1.
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return (Iterator) this.source;
            default:
                return new yc1((String) this.source);
        }
    }
}
