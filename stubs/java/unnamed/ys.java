package unnamed;

/**
 * Stand-in for Retrofit's built-in converters as the decompiled code names them; Retrofit.Builder
 * puts the real ones first itself, so dc2 leaves this one out.
 */
public final class ys {
    public ys(int kind) {
    }
}
