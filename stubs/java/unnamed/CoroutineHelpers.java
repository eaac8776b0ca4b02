package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for androidx.lifecycle's lifecycleScope extension, for the process lifecycle, and for
 * kotlinx.coroutines' runBlocking.
 */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static CoroutineScope scopeOf(AppProcessLifecycle owner) {
        return owner.scope;
    }

    public static <T> T runBlocking(Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super T>, ?> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // Interruption throws IllegalStateException and re-sets the flag, whereas
            // kotlinx.coroutines' runBlocking throws InterruptedException.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
