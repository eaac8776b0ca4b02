package unnamed;

import android.content.Intent;

/**
 * Stand-in for the observer ActivityResultRegistry.register adds: the key's callback takes
 * results while the lifecycle is started, and the key is dropped when it is destroyed.
 */
public final class ResultLifecycleObserver implements ActivityLifecycle.Observer {
    private final ResultRegistry registry;
    private final String key;
    private final ResultCallback callback;
    private final ResultContract contract;

    public ResultLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(ActivityLifecycle lifecycle, LifecycleState state) {
        if (state == LifecycleState.DESTROYED) {
            registry.unregister(key);
        } else if (state.compareTo(LifecycleState.STARTED) >= 0) {
            registry.started(key, this);
        } else {
            registry.stopped(key);
        }
    }

    void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
