/*
 * Moves its lifecycle registry along with the activity's callbacks and counts started and resumed
 * activities in AppProcessLifecycle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AppCompatActivity and ComponentActivity over the platform Activity: the lifecycle
 * registry that follows the activity's callbacks (and reports to the process lifecycle), the
 * saved-state registry, the context-available listeners and the activity-result registry.
 */
public class CompatActivity extends Activity {
    /** Stand-in for SavedStateRegistryController. */
    public static final class SavedStateController {
        public final Object registry = new StateRegistry();
    }

    /** Stand-in for OnContextAvailableListener. */
    public interface ContextListener {
        void onContextAvailable(Context context);
    }

    public final SavedStateController savedStateController = new SavedStateController();
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final ActivityLifecycle lifecycleRegistry = new ActivityLifecycle();
    private final List<ContextListener> contextListeners = new ArrayList<>();

    public void addContextAvailableListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
        AppProcessLifecycle.instance.activityStarted(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(LifecycleState.RESUMED);
        AppProcessLifecycle.instance.activityResumed(true);
    }

    @Override
    protected void onPause() {
        // The process state drops at once here, whereas androidx's ProcessLifecycleOwner delays
        // its pause and stop so that a configuration change does not pause the process.
        AppProcessLifecycle.instance.activityResumed(false);
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        AppProcessLifecycle.instance.activityStarted(false);
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleState.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((StateRegistry) savedStateController.registry).save(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
