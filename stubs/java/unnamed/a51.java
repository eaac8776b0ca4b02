package unnamed;

import java.util.Objects;

/** Stand-in for Kotlin's Intrinsics.areEqual as the decompiled code names it. */
public final class a51 {
    public static boolean o(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
