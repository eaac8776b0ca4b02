package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text's trim as the decompiled code names it. */
public final class ys2 {
    public static CharSequence d0(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
