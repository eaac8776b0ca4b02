package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ActivityResultRegistry: each key gets a request code; a launch starts an activity
 * for a result, and the result reaches the key's callback while its lifecycle is started, or
 * waits until it is.
 */
public final class ResultRegistry {
    public final LinkedHashMap<String, LifecycleContainer> lifecycleContainers = new LinkedHashMap<>();
    private final Activity activity;
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Map<String, ResultLifecycleObserver> started = new HashMap<>();
    private final Map<String, Pair<Integer, Intent>> pending = new HashMap<>();

    ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void registerKey(String key) {
        // Codes count up from 0x10000 here, whereas ActivityResultRegistry picks unused random
        // codes at or above that value.
        requestCodes.putIfAbsent(key, 0x10000 + requestCodes.size());
    }

    void launch(String key, ResultContract contract, Object input) {
        // This always starts the activity; ComponentActivity's registry first asks the contract
        // for a synchronous result and delivers that instead of launching.
        activity.startActivityForResult(contract.createIntent(activity, input), requestCodes.get(key));
    }

    void started(String key, ResultLifecycleObserver observer) {
        started.put(key, observer);
        Pair<Integer, Intent> result = pending.remove(key);
        if (result != null) {
            observer.deliver(result.first, result.second);
        }
    }

    void stopped(String key) {
        started.remove(key);
    }

    void unregister(String key) {
        requestCodes.remove(key);
        pending.remove(key);
        LifecycleContainer container = lifecycleContainers.remove(key);
        if (container != null) {
            for (ActivityLifecycle.Observer observer : container.observers) {
                container.lifecycle.removeObserver(observer);
            }
        }
    }

    boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> entry : requestCodes.entrySet()) {
            if (entry.getValue() == requestCode) {
                ResultLifecycleObserver observer = started.get(entry.getKey());
                if (observer != null) {
                    observer.deliver(resultCode, data);
                } else {
                    pending.put(entry.getKey(), new Pair<>(resultCode, data));
                }
                return true;
            }
        }
        return false;
    }
}
