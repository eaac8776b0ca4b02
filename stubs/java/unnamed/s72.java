package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for a merged library class of the decompiled build: Retrofit's platform (its default
 * factories) and Timber's tree (a log call whose message the build dropped).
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

    /** The platform's default call adapter factories: Retrofit.Builder adds its own. */
    public List<Object> n(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    /** The platform's default converter factories: Retrofit.Builder adds its own. */
    public List<Object> o() {
        return Collections.emptyList();
    }
}
