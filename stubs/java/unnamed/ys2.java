package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text's trim (d0), removePrefix (W) and contains (J) as the decompiled code names them. */
public final class ys2 {
    public static CharSequence d0(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static String W(String text, String prefix) {
        return StringsKt.removePrefix(text, (CharSequence) prefix);
    }

    public static boolean J(String text, String part) {
        return StringsKt.contains(text, part, false);
    }
}
