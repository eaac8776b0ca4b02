package unnamed;

/** Stand-in for Kotlin's ResultKt.throwOnFailure as the decompiled Java blocks name it. */
public final class qd1 {
    public static void U(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
