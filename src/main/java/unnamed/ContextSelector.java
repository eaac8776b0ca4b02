/*
 * Supplies an Android Context as a two-argument callback. The callback receives a Koin Scope and
 * ParametersHolder and ignores both. With kind 0 it casts the context to Application before
 * returning it, so a context that is not an Application fails there with ClassCastException. Any
 * other kind returns the context unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextSelector implements Function2 {

    public final Context context;
    public final int kind;

    public ContextSelector(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
    @Override
    public Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                Scope $this$by = (Scope) o;
                ParametersHolder it = (ParametersHolder) o2;
                Application app = (Application) context;
                return app;
            }
            default: {
                Scope receiver = (Scope) o;
                ParametersHolder it = (ParametersHolder) o2;
                return context;
            }
        }
    }
}
