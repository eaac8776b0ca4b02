package unnamed;

/** Stand-in for Kotlin's checks: g throws IllegalArgumentException with a message and a value, d is a when without a match. */
public final class jh0 {
    public static void g(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void d() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
