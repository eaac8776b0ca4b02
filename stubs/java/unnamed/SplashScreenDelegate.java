package unnamed;

import android.app.Activity;

/**
 * Stand-in for androidx.core.splashscreen's SplashScreen.Impl. The real install applies the
 * theme's postSplashScreenTheme attribute; the app's theme has none, so there is nothing to apply.
 */
public class SplashScreenDelegate {
    protected final Activity activity;

    public SplashScreenDelegate(Activity activity) {
        this.activity = activity;
    }

    public void install() {
    }
}
