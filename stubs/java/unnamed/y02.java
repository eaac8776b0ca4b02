package unnamed;

/** Stand-in for Retrofit's platform holder: no callback executor off Android's main thread. */
public final class y02 {
    public static final ba a = null;
    public static final s72 c = new s72();
}
