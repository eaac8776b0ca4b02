/*
 * Adapts a cx1 padding description to the we3 interface by turning each side into an int through
 * Density.a0.
 */
package unnamed;

public final class PaddingValuesImpl implements we3 {
    public final cx1 paddingValues;
    public PaddingValuesImpl(cx1 paddingValues) {
        this.paddingValues = paddingValues;
    }
    /**
     * a and b take cx1.c and cx1.d, which toString prints as bottom and top. c and d take the
     * direction-dependent b and a, which toString prints as right and left for Ltr.
     */
    @Override // unnamed.we3
    public final int a(Density converter) {
        return converter.a0(this.paddingValues.c());
    }

    @Override // unnamed.we3
    public final int b(Density converter) {
        return converter.a0(this.paddingValues.d());
    }

    @Override // unnamed.we3
    public final int c(Density converter, f81 layoutDirection) {
        return converter.a0(this.paddingValues.b(layoutDirection));
    }

    @Override // unnamed.we3
    public final int d(Density converter, f81 layoutDirection) {
        return converter.a0(this.paddingValues.a(layoutDirection));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Wrapped values are compared with a51.o, and hashCode uses the same wrapped value, so
            // equal instances hash alike.
            return (obj instanceof PaddingValuesImpl) && a51.o(((PaddingValuesImpl) obj).paddingValues, this.paddingValues);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.paddingValues.hashCode();
    }

    @Override
    public final String toString() {
        // toString always reads the sides for Ltr, so a right-to-left layout prints as if it were
        // left-to-right. Each side is formatted with qe0.c.
        cx1 values = this.paddingValues;
        f81 direction = f81.Ltr;
        float left = values.a(direction);
        float top = values.d();
        float right = values.b(direction);
        float bottom = values.c();
        return "PaddingValues(" + qe0.c(left) + ", " + qe0.c(top) + ", " + qe0.c(right) + ", " + qe0.c(bottom) + ")";
    }
}
