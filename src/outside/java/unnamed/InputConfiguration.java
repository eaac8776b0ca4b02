/*
 * Sizing configuration with packed min and max sizes and a scale, plus defaults for dimension,
 * upper bound, gamma and margin.
 */
package unnamed;

public interface InputConfiguration {
    long getMaxPacked();
    long getMinPacked();
    float getScale();

    // Packed 48 x 48 size.
    default long getDefaultDimension() {
        return e8.h(48.0F, 48.0F);
    }

    default float getUpperBound() {
        return Float.MAX_VALUE;
    }

    default float getGamma() {
        return 2.0F;
    }

    default float getMargin() {
        return 16.0F;
    }
}
