package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner: the process is started while an
 * activity is started and resumed while one is resumed. CompatActivity reports to it.
 */
public final class AppProcessLifecycle {
    public static final AppProcessLifecycle instance = new AppProcessLifecycle();

    public final ActivityLifecycle registry = new ActivityLifecycle();
    /** The lifecycleScope; the process lifecycle is never destroyed, so neither is the scope. */
    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    private int started;
    private int resumed;

    private AppProcessLifecycle() {
        registry.moveTo(LifecycleState.CREATED);
    }

    void activityStarted(boolean start) {
        started += start ? 1 : -1;
        update();
    }

    void activityResumed(boolean resume) {
        resumed += resume ? 1 : -1;
        update();
    }

    private void update() {
        registry.moveTo(resumed > 0 ? LifecycleState.RESUMED : started > 0 ? LifecycleState.STARTED : LifecycleState.CREATED);
    }
}
