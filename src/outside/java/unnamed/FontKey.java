/*
 * Wraps a FontResource as a value key whose equality, hash and printed form depend on the font
 * alone.
 */
package unnamed;

public final class FontKey {
    public final FontResource font;

    public FontKey(FontResource font) {
        this.font = font;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FontKey) {
                FontKey fontVar = (FontKey) obj;
                if (ObjectChecks.areEqual(this.font, fontVar.font)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The font's hash times 31, so font must be non-null for a key to be hashed.
        return this.font.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // loaderKey is always printed as null; this class holds no such field.
        return "Key(font=" + this.font + ", loaderKey=null)";
    }
}
