package unnamed;

import kotlin.text.StringsKt;

/** Stand-in for kotlin.text's startsWith(prefix, ignoreCase) as the decompiled code names it. */
public final class ft2 {
    public static boolean H(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
