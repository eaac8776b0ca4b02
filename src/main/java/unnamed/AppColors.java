/*
 * Holds one immutable color theme made of packed long colors, three ColorGradient objects and an
 * isLight flag, all set once by the constructor and exposed as public final fields. Packed colors
 * are compared with PackedColor.areEqual and printed with PackedColor.describe rather than as raw
 * numbers. The gradients go through ObjectChecks.areEqual and their own hashCode and toString.
 * equals, hashCode and toString each walk the fields in declaration order. A field added to the
 * class therefore has to be added to the constructor and to all three methods, or equal themes
 * could hash or print differently.
 */
package unnamed;

public final class AppColors {

    // 品牌色 / Brand
    public final long primary;
    /**
     * Like every long color here, this is a packed value: equals compares it through
     * PackedColor.areEqual and toString prints it through PackedColor.describe, so treat its bits
     * as an encoded color and not as a plain count.
     */
    public final long primaryVariant;
    public final long primaryContainer;
    public final long onPrimary;
    public final long onPrimaryContainer;

    // 次要/强调色 / Secondary / Accent
    public final long secondary;
    public final long secondaryVariant;
    public final long onSecondary;
    public final long accent;
    public final long onAccent;

    // 背景色 / Background
    public final long background;
    // 背景渐变 /  backgroundGradient
    public final ColorGradient backgroundGradient;
    /**
     * Hashed in the same step as backgroundGradient: the gradient hash is added to the running
     * hash and that sum times 31 is the input into which backgroundSecondary is mixed.
     */
    public final long backgroundSecondary;

    // 表面色 / Surface
    public final long surface;
    public final long surfaceVariant;
    public final long surfaceElevated;
    public final long surfaceOverlay;
    public final long onSurface;
    public final long onSurfaceVariant;

    // 卡片色 / Card
    public final long card;
    // 卡片渐变 / cardGradient
    public final ColorGradient cardGradient;
    /**
     * Hashed in the same step as cardGradient, in the same add-then-multiply way as
     * backgroundSecondary.
     */
    public final long onCard;

    // 文字色 / Text
    public final long textPrimary;
    /**
     * Nothing in this class derives one color from another; each text color is exactly the value
     * the constructor received, so keeping contrast between pairs is up to whoever builds the
     * theme.
     */
    public final long textSecondary;
    public final long textTertiary;
    public final long textDisabled;
    public final long textLink;
    public final long textOnPrimary;
    public final long textInverse;

    // 边框色 / Border
    public final long border;
    public final long borderFocused;
    public final long divider;

    // 图标色 / Icon
    public final long iconPrimary;
    public final long iconSecondary;
    public final long iconDisabled;
    public final long iconOnPrimary;

    // 状态色 / State
    public final long success;
    public final long successContainer;
    public final long onSuccess;
    public final long onSuccessContainer;

    /**
     * The warning, error and info groups repeat the four-field pattern of the success group, and
     * all four groups are compared, hashed and printed in this same order.
     */
    public final long warning;
    public final long warningContainer;
    public final long onWarning;
    public final long onWarningContainer;

    public final long error;
    public final long errorContainer;
    public final long onError;
    public final long onErrorContainer;

    public final long info;
    public final long infoContainer;
    public final long onInfo;
    public final long onInfoContainer;

    // 渐变 / Gradient
    public final ColorGradient gradientHeader;
    /**
     * The only boolean field. equals tests it with == as its very last check, and hashCode adds
     * its hash at the end, so two themes with identical colors still differ if this flag differs.
     */
    public final boolean isLight;

    /**
     * Stores each argument unchanged in the field of the same name, with no checks or conversion.
     * The parameters follow field declaration order, so in a positional call any two long colors
     * can be swapped without a compile error. hashCode calls hashCode directly on the three
     * gradients, so they must be non-null for an instance to be hashed.
     */
    public AppColors(long primary, long primaryVariant, long primaryContainer, long onPrimary, long onPrimaryContainer, long secondary, long secondaryVariant, long onSecondary, long accent, long onAccent, long background, ColorGradient backgroundGradient, long backgroundSecondary, long surface, long surfaceVariant, long surfaceElevated, long surfaceOverlay, long onSurface, long onSurfaceVariant, long card, ColorGradient cardGradient, long onCard, long textPrimary, long textSecondary, long textTertiary, long textDisabled, long textLink, long textOnPrimary, long textInverse, long border, long borderFocused, long divider, long iconPrimary, long iconSecondary, long iconDisabled, long iconOnPrimary, long success, long successContainer, long onSuccess, long onSuccessContainer, long warning, long warningContainer, long onWarning, long onWarningContainer, long error, long errorContainer, long onError, long onErrorContainer, long info, long infoContainer, long onInfo, long onInfoContainer, ColorGradient gradientHeader, boolean isLight) {
        this.primary = primary;
        this.primaryVariant = primaryVariant;
        this.primaryContainer = primaryContainer;
        this.onPrimary = onPrimary;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondary = secondary;
        this.secondaryVariant = secondaryVariant;
        this.onSecondary = onSecondary;
        this.accent = accent;
        this.onAccent = onAccent;
        this.background = background;
        this.backgroundGradient = backgroundGradient;
        this.backgroundSecondary = backgroundSecondary;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.surfaceElevated = surfaceElevated;
        this.surfaceOverlay = surfaceOverlay;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.card = card;
        this.cardGradient = cardGradient;
        this.onCard = onCard;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textDisabled = textDisabled;
        this.textLink = textLink;
        this.textOnPrimary = textOnPrimary;
        this.textInverse = textInverse;
        this.border = border;
        this.borderFocused = borderFocused;
        this.divider = divider;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconDisabled = iconDisabled;
        this.iconOnPrimary = iconOnPrimary;
        this.success = success;
        this.successContainer = successContainer;
        this.onSuccess = onSuccess;
        this.onSuccessContainer = onSuccessContainer;
        this.warning = warning;
        this.warningContainer = warningContainer;
        this.onWarning = onWarning;
        this.onWarningContainer = onWarningContainer;
        this.error = error;
        this.errorContainer = errorContainer;
        this.onError = onError;
        this.onErrorContainer = onErrorContainer;
        this.info = info;
        this.infoContainer = infoContainer;
        this.onInfo = onInfo;
        this.onInfoContainer = onInfoContainer;
        this.gradientHeader = gradientHeader;
        this.isLight = isLight;
    }

    /**
     * Returns true at once for the same reference. It returns false for null or any object that is
     * not an AppColors, since instanceof fails on null. Otherwise a single && chain compares every
     * field in declaration order and stops at the first difference: long colors use
     * PackedColor.areEqual, the three gradients use ObjectChecks.areEqual, and isLight uses ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppColors) {
                AppColors appColorsVar = (AppColors) other;
                if (PackedColor.areEqual(this.primary, appColorsVar.primary) && PackedColor.areEqual(this.primaryVariant, appColorsVar.primaryVariant) && PackedColor.areEqual(this.primaryContainer, appColorsVar.primaryContainer) && PackedColor.areEqual(this.onPrimary, appColorsVar.onPrimary) && PackedColor.areEqual(this.onPrimaryContainer, appColorsVar.onPrimaryContainer) && PackedColor.areEqual(this.secondary, appColorsVar.secondary) && PackedColor.areEqual(this.secondaryVariant, appColorsVar.secondaryVariant) && PackedColor.areEqual(this.onSecondary, appColorsVar.onSecondary) && PackedColor.areEqual(this.accent, appColorsVar.accent) && PackedColor.areEqual(this.onAccent, appColorsVar.onAccent) && PackedColor.areEqual(this.background, appColorsVar.background) && ObjectChecks.areEqual(this.backgroundGradient, appColorsVar.backgroundGradient) && PackedColor.areEqual(this.backgroundSecondary, appColorsVar.backgroundSecondary) && PackedColor.areEqual(this.surface, appColorsVar.surface) && PackedColor.areEqual(this.surfaceVariant, appColorsVar.surfaceVariant) && PackedColor.areEqual(this.surfaceElevated, appColorsVar.surfaceElevated) && PackedColor.areEqual(this.surfaceOverlay, appColorsVar.surfaceOverlay) && PackedColor.areEqual(this.onSurface, appColorsVar.onSurface) && PackedColor.areEqual(this.onSurfaceVariant, appColorsVar.onSurfaceVariant) && PackedColor.areEqual(this.card, appColorsVar.card) && ObjectChecks.areEqual(this.cardGradient, appColorsVar.cardGradient) && PackedColor.areEqual(this.onCard, appColorsVar.onCard) && PackedColor.areEqual(this.textPrimary, appColorsVar.textPrimary) && PackedColor.areEqual(this.textSecondary, appColorsVar.textSecondary) && PackedColor.areEqual(this.textTertiary, appColorsVar.textTertiary) && PackedColor.areEqual(this.textDisabled, appColorsVar.textDisabled) && PackedColor.areEqual(this.textLink, appColorsVar.textLink) && PackedColor.areEqual(this.textOnPrimary, appColorsVar.textOnPrimary) && PackedColor.areEqual(this.textInverse, appColorsVar.textInverse) && PackedColor.areEqual(this.border, appColorsVar.border) && PackedColor.areEqual(this.borderFocused, appColorsVar.borderFocused) && PackedColor.areEqual(this.divider, appColorsVar.divider) && PackedColor.areEqual(this.iconPrimary, appColorsVar.iconPrimary) && PackedColor.areEqual(this.iconSecondary, appColorsVar.iconSecondary) && PackedColor.areEqual(this.iconDisabled, appColorsVar.iconDisabled) && PackedColor.areEqual(this.iconOnPrimary, appColorsVar.iconOnPrimary) && PackedColor.areEqual(this.success, appColorsVar.success) && PackedColor.areEqual(this.successContainer, appColorsVar.successContainer) && PackedColor.areEqual(this.onSuccess, appColorsVar.onSuccess) && PackedColor.areEqual(this.onSuccessContainer, appColorsVar.onSuccessContainer) && PackedColor.areEqual(this.warning, appColorsVar.warning) && PackedColor.areEqual(this.warningContainer, appColorsVar.warningContainer) && PackedColor.areEqual(this.onWarning, appColorsVar.onWarning) && PackedColor.areEqual(this.onWarningContainer, appColorsVar.onWarningContainer) && PackedColor.areEqual(this.error, appColorsVar.error) && PackedColor.areEqual(this.errorContainer, appColorsVar.errorContainer) && PackedColor.areEqual(this.onError, appColorsVar.onError) && PackedColor.areEqual(this.onErrorContainer, appColorsVar.onErrorContainer) && PackedColor.areEqual(this.info, appColorsVar.info) && PackedColor.areEqual(this.infoContainer, appColorsVar.infoContainer) && PackedColor.areEqual(this.onInfo, appColorsVar.onInfo) && PackedColor.areEqual(this.onInfoContainer, appColorsVar.onInfoContainer) && ObjectChecks.areEqual(this.gradientHeader, appColorsVar.gradientHeader) && this.isLight == appColorsVar.isLight) {
                    return true;
                }
            }
            // Reached both for an argument of another type and for an AppColors whose fields
            // differ somewhere in the chain.
            return false;
        }
        return true;
    }

    /**
     * Folds the fields into one int in the same order that equals compares them, so a field added
     * to one method must go into the other at the same position.
     */
    @Override
    public final int hashCode() {
        int stableMarker = PackedColor.stable;
        // Seeds the hash from primary via Long.hashCode times 31, then passes that value, the
        // multiplier 31 and primaryVariant to HashSteps.mix. Each following line feeds the
        // previous result back in with the next field.
        int hash = HashSteps.mix(Long.hashCode(this.primary) * 31, 31, this.primaryVariant);
        hash = HashSteps.mix(hash, 31, this.primaryContainer);
        hash = HashSteps.mix(hash, 31, this.onPrimary);
        hash = HashSteps.mix(hash, 31, this.onPrimaryContainer);
        hash = HashSteps.mix(hash, 31, this.secondary);
        hash = HashSteps.mix(hash, 31, this.secondaryVariant);
        hash = HashSteps.mix(hash, 31, this.onSecondary);
        hash = HashSteps.mix(hash, 31, this.accent);
        hash = HashSteps.mix(hash, 31, this.onAccent);
        hash = HashSteps.mix(hash, 31, this.background);
        // Gradients are not passed through HashSteps. backgroundGradient.hashCode() is added to
        // the running hash, and the sum times 31 becomes the input for mixing backgroundSecondary.
        // Example: a running hash of 10 and a gradient hash of 5 give (5 + 10) * 31 = 465.
        hash = HashSteps.mix((this.backgroundGradient.hashCode() + hash) * 31, 31, this.backgroundSecondary);
        hash = HashSteps.mix(hash, 31, this.surface);
        hash = HashSteps.mix(hash, 31, this.surfaceVariant);
        hash = HashSteps.mix(hash, 31, this.surfaceElevated);
        hash = HashSteps.mix(hash, 31, this.surfaceOverlay);
        hash = HashSteps.mix(hash, 31, this.onSurface);
        hash = HashSteps.mix(hash, 31, this.onSurfaceVariant);
        hash = HashSteps.mix(hash, 31, this.card);
        // Same pattern for cardGradient, feeding (cardGradient.hashCode() + hash) * 31 into the
        // step for onCard.
        hash = HashSteps.mix((this.cardGradient.hashCode() + hash) * 31, 31, this.onCard);
        hash = HashSteps.mix(hash, 31, this.textPrimary);
        hash = HashSteps.mix(hash, 31, this.textSecondary);
        hash = HashSteps.mix(hash, 31, this.textTertiary);
        hash = HashSteps.mix(hash, 31, this.textDisabled);
        hash = HashSteps.mix(hash, 31, this.textLink);
        hash = HashSteps.mix(hash, 31, this.textOnPrimary);
        hash = HashSteps.mix(hash, 31, this.textInverse);
        hash = HashSteps.mix(hash, 31, this.border);
        hash = HashSteps.mix(hash, 31, this.borderFocused);
        hash = HashSteps.mix(hash, 31, this.divider);
        hash = HashSteps.mix(hash, 31, this.iconPrimary);
        hash = HashSteps.mix(hash, 31, this.iconSecondary);
        hash = HashSteps.mix(hash, 31, this.iconDisabled);
        hash = HashSteps.mix(hash, 31, this.iconOnPrimary);
        hash = HashSteps.mix(hash, 31, this.success);
        hash = HashSteps.mix(hash, 31, this.successContainer);
        hash = HashSteps.mix(hash, 31, this.onSuccess);
        hash = HashSteps.mix(hash, 31, this.onSuccessContainer);
        hash = HashSteps.mix(hash, 31, this.warning);
        hash = HashSteps.mix(hash, 31, this.warningContainer);
        hash = HashSteps.mix(hash, 31, this.onWarning);
        hash = HashSteps.mix(hash, 31, this.onWarningContainer);
        hash = HashSteps.mix(hash, 31, this.error);
        hash = HashSteps.mix(hash, 31, this.errorContainer);
        hash = HashSteps.mix(hash, 31, this.onError);
        hash = HashSteps.mix(hash, 31, this.onErrorContainer);
        hash = HashSteps.mix(hash, 31, this.info);
        hash = HashSteps.mix(hash, 31, this.infoContainer);
        hash = HashSteps.mix(hash, 31, this.onInfo);
        hash = HashSteps.mix(hash, 31, this.onInfoContainer);
        // gradientHeader is folded in the same add-then-multiply way, but no HashSteps.mix call
        // follows it.
        int withHeader = (this.gradientHeader.hashCode() + hash) * 31;
        // isLight adds Boolean.hashCode, 1231 for true and 1237 for false, with no further
        // multiply, which makes it the last term of the result.
        return Boolean.hashCode(this.isLight) + withHeader;
    }

    /**
     * Produces AppColors(name=value, ...) listing every field in declaration order. Long colors
     * appear through PackedColor.describe, gradients through their own toString
     * (StringBuilder.append writes "null" for a null reference), and isLight as true or false.
     */
    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("AppColors(primary=");
        o.append(PackedColor.describe(this.primary));
        o.append(", primaryVariant=");
        o.append(PackedColor.describe(this.primaryVariant));
        o.append(", primaryContainer=");
        // Each TextAppends.appendParts call receives the builder, a value, the label of the next
        // field, that field's value and then the label after it. Every call therefore ends on a
        // label whose value starts the following line, and swapping two calls would pair labels
        // with the wrong values.
        TextAppends.appendParts(o, PackedColor.describe(this.primaryContainer), ", onPrimary=", PackedColor.describe(this.onPrimary), ", onPrimaryContainer=");
        TextAppends.appendParts(o, PackedColor.describe(this.onPrimaryContainer), ", secondary=", PackedColor.describe(this.secondary), ", secondaryVariant=");
        TextAppends.appendParts(o, PackedColor.describe(this.secondaryVariant), ", onSecondary=", PackedColor.describe(this.onSecondary), ", accent=");
        TextAppends.appendParts(o, PackedColor.describe(this.accent), ", onAccent=", PackedColor.describe(this.onAccent), ", background=");
        o.append(PackedColor.describe(this.background));
        o.append(", backgroundGradient=");
        // The gradients break the appendParts rhythm because they are appended as objects rather
        // than as described colors, so the labels around them are appended one by one.
        o.append(this.backgroundGradient);
        o.append(", backgroundSecondary=");
        TextAppends.appendParts(o, PackedColor.describe(this.backgroundSecondary), ", surface=", PackedColor.describe(this.surface), ", surfaceVariant=");
        TextAppends.appendParts(o, PackedColor.describe(this.surfaceVariant), ", surfaceElevated=", PackedColor.describe(this.surfaceElevated), ", surfaceOverlay=");
        TextAppends.appendParts(o, PackedColor.describe(this.surfaceOverlay), ", onSurface=", PackedColor.describe(this.onSurface), ", onSurfaceVariant=");
        TextAppends.appendParts(o, PackedColor.describe(this.onSurfaceVariant), ", card=", PackedColor.describe(this.card), ", cardGradient=");
        o.append(this.cardGradient);
        o.append(", onCard=");
        o.append(PackedColor.describe(this.onCard));
        o.append(", textPrimary=");
        TextAppends.appendParts(o, PackedColor.describe(this.textPrimary), ", textSecondary=", PackedColor.describe(this.textSecondary), ", textTertiary=");
        TextAppends.appendParts(o, PackedColor.describe(this.textTertiary), ", textDisabled=", PackedColor.describe(this.textDisabled), ", textLink=");
        TextAppends.appendParts(o, PackedColor.describe(this.textLink), ", textOnPrimary=", PackedColor.describe(this.textOnPrimary), ", textInverse=");
        TextAppends.appendParts(o, PackedColor.describe(this.textInverse), ", border=", PackedColor.describe(this.border), ", borderFocused=");
        TextAppends.appendParts(o, PackedColor.describe(this.borderFocused), ", divider=", PackedColor.describe(this.divider), ", iconPrimary=");
        TextAppends.appendParts(o, PackedColor.describe(this.iconPrimary), ", iconSecondary=", PackedColor.describe(this.iconSecondary), ", iconDisabled=");
        TextAppends.appendParts(o, PackedColor.describe(this.iconDisabled), ", iconOnPrimary=", PackedColor.describe(this.iconOnPrimary), ", success=");
        TextAppends.appendParts(o, PackedColor.describe(this.success), ", successContainer=", PackedColor.describe(this.successContainer), ", onSuccess=");
        TextAppends.appendParts(o, PackedColor.describe(this.onSuccess), ", onSuccessContainer=", PackedColor.describe(this.onSuccessContainer), ", warning=");
        TextAppends.appendParts(o, PackedColor.describe(this.warning), ", warningContainer=", PackedColor.describe(this.warningContainer), ", onWarning=");
        TextAppends.appendParts(o, PackedColor.describe(this.onWarning), ", onWarningContainer=", PackedColor.describe(this.onWarningContainer), ", error=");
        TextAppends.appendParts(o, PackedColor.describe(this.error), ", errorContainer=", PackedColor.describe(this.errorContainer), ", onError=");
        TextAppends.appendParts(o, PackedColor.describe(this.onError), ", onErrorContainer=", PackedColor.describe(this.onErrorContainer), ", info=");
        TextAppends.appendParts(o, PackedColor.describe(this.info), ", infoContainer=", PackedColor.describe(this.infoContainer), ", onInfo=");
        TextAppends.appendParts(o, PackedColor.describe(this.onInfo), ", onInfoContainer=", PackedColor.describe(this.onInfoContainer), ", gradientHeader=");
        o.append(this.gradientHeader);
        o.append(", isLight=");
        o.append(this.isLight);
        // Closes the parenthesis opened by the starting "AppColors(primary=" text.
        o.append(")");
        return o.toString();
    }
}
