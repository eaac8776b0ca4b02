package unnamed;

/** Stand-in for the Kotlin check that throws IllegalArgumentException with a message and a value. */
public final class jh0 {
    public static void g(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
