package unnamed;

import android.app.Activity;
import android.view.View;

/** Stand-in for enableEdgeToEdge's set-up lambda: applies the styles to the activity's window. */
public final class EdgeToEdgeRunnable implements Runnable {
    private final EdgeToEdgeImpl impl;
    private final BarStyle statusBarStyle;
    private final BarStyle navigationBarStyle;
    private final Activity activity;
    private final View view;

    public EdgeToEdgeRunnable(EdgeToEdgeImpl impl, BarStyle statusBarStyle, BarStyle navigationBarStyle,
                              Activity activity, View view, int kind) {
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // No dark-mode flags are passed here, unlike androidx.activity's enableEdgeToEdge, which
        // reads each style's detectDarkMode for setUp.
        impl.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view);
    }
}
