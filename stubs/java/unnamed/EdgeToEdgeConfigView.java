package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/** Stand-in for enableEdgeToEdge's hidden view: a configuration change (dark mode) re-applies the set-up. */
public final class EdgeToEdgeConfigView extends View {
    private final Runnable setUp;

    public EdgeToEdgeConfigView(Runnable setUp, Context context) {
        super(context);
        this.setUp = setUp;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setUp.run();
    }
}
