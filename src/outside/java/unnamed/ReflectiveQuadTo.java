/*
 * A value type for two float offsets. Its constructor passes 1 to sz1, and its equality, hashing
 * and text form are all based on the two offsets.
 */
package unnamed;

public final class ReflectiveQuadTo extends sz1 {
    public final float offsetX;
    public final float offsetY;
    public ReflectiveQuadTo(float f, float f2) {
        super(1);
        this.offsetX = f;
        this.offsetY = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ReflectiveQuadTo)) {
                return false;
            }
            ReflectiveQuadTo reflectiveQuadTo = (ReflectiveQuadTo) obj;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike
            // ==. This keeps equals consistent with Float.hashCode.
            return Float.compare(this.offsetX, reflectiveQuadTo.offsetX) == 0 && Float.compare(this.offsetY, reflectiveQuadTo.offsetY) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the two offsets as hash(offsetX) * 31 + hash(offsetY).
        return Float.hashCode(this.offsetY) + (Float.hashCode(this.offsetX) * 31);
    }

    @Override
    public final String toString() {
        float f = this.offsetX;
        float f2 = this.offsetY;
        StringBuilder sb = new StringBuilder("ReflectiveQuadTo(x=");
        sb.append(f);
        sb.append(", y=");
        return yu1.j(sb, f2, ')');
    }
}
