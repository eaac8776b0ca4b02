package unnamed;

/**
 * Stand-in for Kotlin's ResultKt as compiled coroutines call it: hands on to the stdlib's. A
 * failure reaches a compiled block as the stdlib's failure object, not as a thrown exception.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the exception of a failure that a block was resumed with, or of a FailureBox. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureBox) result = failure(((FailureBox) result).exception);
        kotlin.ResultKt.throwOnFailure(result);
    }

    static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
