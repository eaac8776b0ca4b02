package unnamed;

import android.content.res.Resources;

/** Stand-in for androidx.activity's SystemBarStyle: the scrim for light and for dark mode. */
public final class BarStyle {
    private final int lightScrim;
    private final int darkScrim;
    private final DarkModeDetector detector;

    public BarStyle(int lightScrim, int darkScrim, DarkModeDetector detector) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detector = detector;
    }

    int scrim(Resources resources) {
        return detector.isDark(resources) ? darkScrim : lightScrim;
    }
}
