/*
 * Sets or clears system bar flags for one window. While a window is held, it edits the decor
 * view's systemUiVisibility bits. Otherwise it goes through the WindowInsetsController it captured
 * at construction. onToggle and setActive each pass a fixed pair of flag values.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBarController extends ComposeUiHelpers {
    public final WindowInsetsController insetsController;
    public final Window window;

    public SystemBarController(Window window) {
        super();

        WindowInsetsController insetsController = window.getInsetsController();

        this.insetsController = insetsController;
        this.window = window;
    }

    /**
     * true ORs the bits in and false masks them out, leaving the other bits alone. Example:
     * visibility 0x10 with flags 0x2000 and true gives 0x2010.
     */
    public final void setSystemBarFlags(int systemUiVisibility, int nativeAppearance, boolean toggle) {
        Window window = this.window;
        WindowInsetsController insetsController;
        if (window != null) {
            View decorView;
            if (toggle) {
                decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | systemUiVisibility);
            } else {
                decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~systemUiVisibility);
            }
        } else {
            insetsController = this.insetsController;
            if (toggle) {
                // Passing the same value as appearance and mask sets exactly those bits.
                insetsController.setSystemBarsAppearance(nativeAppearance, nativeAppearance);
            } else {
                WindowInsetsApi30.clearSystemBarsAppearance(insetsController, nativeAppearance);
            }
        }
    }

    @Override
    public void onToggle(boolean enabled) {
        // The first argument is used in the decor-view branch and the second in the
        // insets-controller branch.
        this.setSystemBarFlags(16, 16, enabled);
    }

    @Override
    public void setActive(boolean enabled) {
        this.setSystemBarFlags(8192, 8, enabled);
    }
}
