/*
 * Holds a fixed set of viewing-condition values and a static DEFAULT computed once at class load.
 * The static block turns a white point into per-channel white values and blends them with a
 * clamped degree factor. It then applies a luminance-based adaptation and compresses the channels
 * into an achromatic response.
 */
package unnamed;

public final class ColorAppearanceModel {
    public static final ColorAppearanceModel DEFAULT;
    public final float nbb;
    public final float ncb;
    public final float surround;
    public final float nc;
    public final float[] rgbFactors;
    public final float n;
    public final float z;
    public final float achromaticResponse;
    public final float adaptingLuminance;
    public final float fl;
    // Default instance derived from the white point and the reference luminance.
    static {
        float[] whitePoint = hd2.c;
        float luminance = (float) (hd2.c0() * 63.66197723675813 / 100.0);
        float[][] matrix = hd2.a_2;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        float partialR0 = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float partialR1 = row0[1] * whiteY + partialR0;
        float whiteZ = whitePoint[2];
        // Each of whiteR, whiteG and whiteB is one matrix row dotted with the white point.
        float whiteR = row0[2] * whiteZ + partialR1;
        float[] row1 = matrix[1];
        float partialG0 = row1[0] * whiteX;
        float partialG1 = row1[1] * whiteY + partialG0;
        float whiteG = row1[2] * whiteZ + partialG1;
        float[] row2 = matrix[2];
        float partialB0 = whiteX * row2[0];
        float partialB1 = whiteY * row2[1] + partialB0;
        float whiteB = whiteZ * row2[2] + partialB1;
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Clamps degree to the range 0 to 1.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 1 and 100/white by degree. With degree 1 and whiteR 50 the factor is
        // 2, and with degree 0 it is 1.
        float factorR = 100.0F / whiteR * degree + 1.0F - degree;
        float factorG = 100.0F / whiteG * degree + 1.0F - degree;
        float factorB = 100.0F / whiteB * degree + 1.0F - degree;
        float[] factors = {factorR, factorG, factorB};
        // For luminance 0, k and k4 are both 1, so adaptation is 0. As luminance grows, k4 shrinks
        // and the cube-root term dominates.
        float k = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float adaptation = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        float ratio = hd2.c0() / whitePoint[1];
        double ratioValue = ratio;
        float exponent = (float) Math.sqrt(ratioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(ratioValue, 0.2);
        float[] adapted = {(float) Math.pow(factors[0] * adaptation * whiteR / 100.0, 0.42),
                (float) Math.pow(factors[1] * adaptation * whiteG / 100.0, 0.42), (float) Math.pow(factors[2] * adaptation * whiteB / 100.0, 0.42)};
        float adaptedR = adapted[0];
        float adaptedG = adapted[1];
        float adaptedB = adapted[2];
        // Each response follows 400a/(a+27.13), which rises from 0 toward 400. For a = 27.13 it is
        // 200.
        float[] responses = {adaptedR * 400.0F / (adaptedR + 27.13F), adaptedG * 400.0F / (adaptedG + 27.13F), 400.0F * adaptedB / (adaptedB + 27.13F)};
        float weighted = responses[0] * 2.0F + responses[1];
        float achromatic = (responses[2] * 0.05F + weighted) * induction;
        // The arguments map as follows: ratio goes to adaptingLuminance, achromatic to
        // achromaticResponse, and induction to both nbb and ncb. Adaptation goes to n, its fourth
        // root to z, and exponent to fl.
        DEFAULT = new ColorAppearanceModel(ratio, achromatic, induction, induction, 0.69F, 1.0F, factors, adaptation, (float) Math.pow(adaptation, 0.25), exponent);
    }

    public ColorAppearanceModel(float adaptingLuminance, float achromaticResponse, float nbb, float ncb, float surround, float nc, float[] rgbFactors, float n, float z, float fl) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surround = surround;
        this.nc = nc;
        this.rgbFactors = rgbFactors;
        this.n = n;
        this.z = z;
        this.fl = fl;
    }
}
