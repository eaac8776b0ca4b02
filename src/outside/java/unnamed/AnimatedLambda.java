/*
 * Holds the arguments for a call to lw2.a and replays that call when invoked as a two-argument
 * function whose first argument is the Composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedLambda implements Function2 {
    public final boolean enabled;
    public final Function0 transition;
    public final Modifier scope;
    public final boolean visible;
    public final long animationSpec;
    public final long startValue;
    public final q00 endValue;
    public final int flags;

    public AnimatedLambda(boolean enabled, Function0 transition, Modifier scope, boolean visible, long animationSpec, long startValue, q00 endValue, int flags) {
        this.enabled = enabled;
        this.transition = transition;
        this.scope = scope;
        this.visible = visible;
        this.animationSpec = animationSpec;
        this.startValue = startValue;
        this.endValue = endValue;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException. A second argument
        // that is not an Integer does the same on the next line.
        Composer d = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set, so 0 becomes 1, and the result of he1.K goes in as the
        // last argument after the Composer.
        int iK = he1.K(this.flags | 1);
        lw2.a(this.enabled, this.transition, this.scope, this.visible, this.animationSpec, this.startValue, this.endValue, d, iK);
        return Unit.INSTANCE;
    }
}
