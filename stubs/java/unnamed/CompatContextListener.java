package unnamed;

import android.content.Context;

/**
 * Stand-in for the listener through which AppCompatActivity sets up its delegate once the context
 * is available. The delegate is not rebuilt here, so there is nothing to set up.
 */
public final class CompatContextListener implements CompatActivity.ContextListener {
    public CompatContextListener(CompatActivity activity) {
    }

    @Override
    public void onContextAvailable(Context context) {
    }
}
