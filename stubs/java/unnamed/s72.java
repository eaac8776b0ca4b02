package unnamed;

/**
 * Stand-in for a merged library class of the decompiled build: Timber's tree (a log call whose
 * message the build dropped), also the type of Compose's Composer.Empty value.
 */
public final class s72 {
    /** A log call; the build kept no message and plants no tree, so nothing is written. */
    public static void y(Object[] args) {
    }

    /** Log calls at other levels; nothing is written either. */
    public static void p(Object... args) {
    }

    public static void s(Object... args) {
    }

    public static void t(Object... args) {
    }

    public static void u(Object... args) {
    }
}
