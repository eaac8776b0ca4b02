/*
 * Stores the arguments for a call to a71.d and replays that call with the Composer given to
 * invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final Modifier scope;
    public final an2 navigator;
    public final ev state;
    public final fv viewModel;
    public final cr theme;
    public final q00 onDismiss;

    /**
     * The trailing int parameter is not stored. invoke passes the fixed value 196608 | 1 through
     * he1.K instead of any saved flags.
     */
    public ContentRenderer(Modifier scope, an2 navigator, ev state, fv viewModel, cr theme, q00 onDismiss, int i) {
        this.scope = scope;
        this.navigator = navigator;
        this.state = state;
        this.viewModel = viewModel;
        this.theme = theme;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first argument. The second argument must be an Integer but
        // is otherwise ignored.
        Composer d = (Composer) obj;
        ((Integer) obj2).getClass();
        a71.d(this.scope, this.navigator, this.state, this.viewModel, this.theme, this.onDismiss, d, he1.K(196608 | 1));
        return Unit.INSTANCE;
    }
}
