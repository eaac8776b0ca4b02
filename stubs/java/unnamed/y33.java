package unnamed;

/** Stand-in for Timber's forest as the decompiled code names it. */
public final class y33 {
    public static final s72 a = new s72();
}
