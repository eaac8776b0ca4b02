/*
 * Captures the arguments of one ContentComposables.render call so it can be replayed later as a
 * two-argument function of a composer and a changed value. The constructor only stores each value.
 * invoke rebuilds the full argument list from these fields, adds the composer and two derived int
 * flags, and returns the shared unit result. The fields are final, so every call passes the same
 * references.
 */
package unnamed;

public final class DelegatingInvoker implements TwoArgFunction {
    public final ModifierChain provider;
    public final ComposableLambdaImpl content;
    public final SlotValue startSize;
    public final SlotValue endSize;
    public final ShapeValue shape;
    public final ComposableLambdaImpl background;
    public final ThreeArgFunction borderSpec;
    public final float alpha;
    public final ColorPalette colors;
    public final TypographySpec typography;
    public final int flags;
    public final int mask;

    public DelegatingInvoker(ModifierChain provider, ComposableLambdaImpl content, SlotValue startSize, SlotValue endSize, ShapeValue shape, ComposableLambdaImpl background, ThreeArgFunction borderSpec, float alpha, ColorPalette colors, TypographySpec typography, int flags, int mask) {
        this.provider = provider;
        this.content = content;
        this.startSize = startSize;
        this.endSize = endSize;
        this.shape = shape;
        this.background = background;
        this.borderSpec = borderSpec;
        this.alpha = alpha;
        this.colors = colors;
        this.typography = typography;
        this.flags = flags;
        this.mask = mask;
    }

    /**
     * The incoming changed value is only checked for type. The stored flags are passed on with bit
     * 0 forced on, and the stored mask is passed through update before the render call.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast throws ClassCastException when the composer is of any other type.
        UiComposer uiComposer = (UiComposer) composer;
        ((Integer) changed).getClass();
        // Example: stored flags 4 become 5 before update, while flags that are already odd pass in
        // unchanged.
        int changedFlags = ChangedFlags.update(this.flags | 1);
        int defaultFlags = ChangedFlags.update(this.mask);
        ContentComposables.render(this.provider, this.content, this.startSize, this.endSize, this.shape, this.background, this.borderSpec, this.alpha, this.colors, this.typography, uiComposer, changedFlags, defaultFlags);
        return UnitResult.INSTANCE;
    }
}
