/*
 * Composable content callback that shows animated visibility driven by the animate flag. invoke
 * casts its three arguments to a content scope, a composer and change bits. When the composer
 * decides to execute, it renders a content lambda built from duration and transition; otherwise it
 * skips the rest of the group. It always returns Unit.
 */
package unnamed;

public final class PrefetchEffect implements TriFunction {
    public final boolean animate;
    public final long duration;
    public final TransitionData transition;

    public PrefetchEffect(boolean animate, long duration, TransitionData transition) {
        this.animate = animate;
        this.duration = duration;
        this.transition = transition;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        ContentScope AnimatedContent = (ContentScope) o;
        ComposeContext composer = (ComposeContext) o2;
        int $changed = ((Number) o3).intValue();
        // ($changed & 17) != 16 is false only when bit 16 is set and bit 1 is clear: changed 16
        // gives false, while 17 or 0 gives true.
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            CloseableUtils.animatedVisibility(
                this.animate,
                null, Helpers.effectsModifier(EffectsKind.DefaultEffects, composer),
                null,
                CloseableUtils.composableLambda(-2064098104, new EffectContent(this.duration, this.transition), composer),
                composer, 24576);
        } else {
            composer.skipRemaining();
        }
        return Unit.INSTANCE;
    }
}
