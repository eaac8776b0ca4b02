package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** Stand-in for androidx.lifecycle's lifecycleScope extension, for the process lifecycle. */
public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    public static CoroutineScope scopeOf(AppProcessLifecycle owner) {
        return owner.scope;
    }
}
