/*
 * Adapts one of three render calls to a two-argument function, choosing the call by the variant
 * fixed at construction and passing along the stored enabled flag and content.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchLambda implements Func2 {
    public final int variant;
    public final boolean isEnabled;
    public final FuncBase content;

    public DispatchLambda(boolean isEnabled, FuncBase content, int changed, int variant) {
        this.variant = variant;
        this.isEnabled = isEnabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        FuncBase content = this.content;
        boolean isEnabled = this.isEnabled;
        // Variant 0 treats content as a Func1 and renders ToggleItem, 1 treats it as a Func2 and
        // renders ToggleContent, and any other value treats it as a ContentFunc and renders
        // VisibleContent. The content must match its variant or the cast throws
        // ClassCastException.
        switch (variant) {
            case 0:
                {
                    Func1 onChange = (Func1) content;
                    // Only the first argument is read, as the UiComposer; the second is ignored,
                    // and Unit is returned in every case.
                    UiComposer composer = (UiComposer) obj;
                    ToggleItem.render(isEnabled, onChange, composer, ChangedFlags.update(1));
                    return unit;
                }
            case 1:
                {
                    Func2 onChange = (Func2) content;
                    UiComposer composer = (UiComposer) obj;
                    ToggleContent.render(isEnabled, onChange, composer, ChangedFlags.update(1));
                    return unit;
                }
            default:
                {
                    ContentFunc body = (ContentFunc) content;
                    UiComposer composer = (UiComposer) obj;
                    VisibleContent.render(isEnabled, body, composer, ChangedFlags.update(49));
                    return unit;
                }
        }
    }
}
