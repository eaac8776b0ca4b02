/*
 * Replays a stored call to iv2.b. The fields keep the arguments captured at creation, and each
 * invoke supplies the Composer and passes the stored flags on through he1.K.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders by passing every captured field to iv2.b, with the Composer taken from the first argument.
 */
public final class AnimatedContentRenderer implements Function2 {
    public final Modifier scope;
    public final boolean enabled;
    public final boolean visible;
    public final fv2 transition;
    public final wl1 content;
    public final an2 navigator;
    public final int flags;

    public AnimatedContentRenderer(Modifier scope, boolean enabled, boolean visible, fv2 transition, wl1 content, an2 navigator, int flags) {
        this.scope = scope;
        this.enabled = enabled;
        this.visible = visible;
        this.transition = transition;
        this.content = content;
        this.navigator = navigator;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer d = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only checked to be an Integer and is otherwise ignored. flags | 1
        // always sets bit 0 before he1.K, so for example flags 4 becomes 5.
        int iK = he1.K(this.flags | 1);
        iv2.b(this.scope, this.enabled, this.visible, this.transition, this.content, this.navigator, d, iK);
        return Unit.INSTANCE;
    }
}
