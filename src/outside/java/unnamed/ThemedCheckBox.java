/*
 * A checkbox that can tint its button with colours derived from three theme attributes. The tint
 * list is built on first use, cached, and reused after that. setUseMaterialThemeColors switches
 * between this list and no tint. On attach the list is applied again if the flag is set and the
 * button has no tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class ThemedCheckBox extends TintableCheckBox {
    /**
     * There is one row for each enabled and checked combination; a negated attribute means that
     * state must be absent. ColorStateList uses the first row that fits, so the order of rows
     * matters.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built only once; later calls return the cached instance.
        if (this.materialThemeTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = ThemeColors.resolveColor(this, 2130903305);
            int colorSurface = ThemeColors.resolveColor(this, 2130903325);
            int colorControlNormal = ThemeColors.resolveColor(this, 2130903347);
            // Each colour belongs to the state row at the same index. The first argument is 1.0
            // for the enabled checked row, 0.54 for the enabled unchecked row and 0.38 for both
            // disabled rows.
            colors[0] = ThemeColors.layer(1.0F, colorControlNormal, colorControlActivated);
            colors[1] = ThemeColors.layer(0.54F, colorControlNormal, colorSurface);
            colors[2] = ThemeColors.layer(0.38F, colorControlNormal, colorSurface);
            colors[3] = ThemeColors.layer(0.38F, colorControlNormal, colorSurface);
            this.materialThemeTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
        }

        return this.materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list is applied again only when no tint is present, so a tint set elsewhere is kept.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off removes the tint but keeps the cached list for later reuse.
            this.setButtonTintList((ColorStateList)null);
        }

    }
}
