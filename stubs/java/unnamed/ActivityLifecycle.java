package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.lifecycle's LifecycleRegistry: holds a state and tells each observer of
 * every change. An observer added late is told the current state at once.
 */
public class ActivityLifecycle {
    /** Stand-in for LifecycleEventObserver; it is told the state that was reached. */
    public interface Observer {
        void onStateChanged(ActivityLifecycle lifecycle, LifecycleState state);
    }

    public LifecycleState state = LifecycleState.INITIALIZED;
    private final List<Observer> observers = new ArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
        if (state != LifecycleState.INITIALIZED) {
            observer.onStateChanged(this, state);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void moveTo(LifecycleState next) {
        if (state == next) {
            return;
        }
        state = next;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onStateChanged(this, next);
        }
    }
}
