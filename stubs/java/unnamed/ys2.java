package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text's trim (d0) and removePrefix (W) as the decompiled code names them. */
public final class ys2 {
    public static CharSequence d0(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String W(String text, String prefix) {
        return StringsKt.removePrefix(text, (CharSequence) prefix);
    }
}
