package unnamed;

import android.app.Activity;

/** Stand-in for SplashScreen.Impl31: from API 31 the platform draws the splash screen itself. */
public final class Api31SplashScreenDelegate extends SplashScreenDelegate {
    public Api31SplashScreenDelegate(Activity activity) {
        super(activity);
    }
}
