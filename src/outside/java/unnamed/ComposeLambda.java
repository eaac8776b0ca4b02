/*
 * Stored call arguments are replayed on each invoke, which casts the first argument to a Composer,
 * unboxes and discards the second, and forwards everything to ScreenContent.render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for ScreenContent.render so it can be run again with a new composer. It
 * takes two arguments.
 */
public final class ComposeLambda extends y71 implements Function2 {
    public final ScreenState state;
    public final Function1 onValueChange;
    public final Modifier image;
    public final ContentOptions options;
    public final ContentStyle style;
    public final Function2 onAction;
    public final ComposableLambdaImpl listener;
    /**
     * Kept as given; only invoke's copy gets bit 0 set and goes through he1.K.
     */
    public final int changed;

    public ComposeLambda(ScreenState state, Function1 onValueChange, Modifier image, ContentOptions options, ContentStyle style, Function2 onAction, ComposableLambdaImpl listener, int changed) {
        // Passes 2 to y71, matching invoke's two parameters.
        super(2);
        this.state = state;
        this.onValueChange = onValueChange;
        this.image = image;
        this.options = options;
        this.style = style;
        this.onAction = onAction;
        this.listener = listener;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are passed with bit 0 set.
        int flags = he1.K(this.changed | 1);
        // Forwards the stored fields in declaration order, with the new composer placed before the
        // derived flags.
        ScreenContent.render(this.state, this.onValueChange, this.image, this.options, this.style, this.onAction, this.listener, composer, flags);
        return Unit.INSTANCE;
    }
}
