/*
 * Exposes eight PercentShape constants and one ShapeStyle taken from PercentTokens as static
 * fields of an abstract holder, and runs a range check on a percent value when the class
 * initializes.
 */
package unnamed;

public abstract class PercentValues {
    /**
     * Each field is assigned once, during class initialization, from whatever PercentTokens holds
     * at that moment.
     */
    public static final PercentShape defaultPercent = PercentTokens.defaultPercent;
    public static final PercentShape halfPercent = PercentTokens.halfPercent;
    public static final PercentShape fullPercent = PercentTokens.fullPercent;
    public static final PercentShape loosePercent = PercentTokens.loosePercent;
    public static final PercentShape narrowPercent = PercentTokens.narrowPercent;
    public static final ShapeStyle percentStyle = PercentTokens.percentStyle;
    public static final PercentShape quarterPercent = PercentTokens.quarterPercent;
    public static final PercentShape tightPercent = PercentTokens.tightPercent;
    public static final PercentShape widePercent = PercentTokens.widePercent;

    static {
        if (100.0f < 0.0f || 100.0f > 100.0f) {
            ArgumentErrors.raise("The percent should be in the range of [0, 100]");
        }
    }
}
