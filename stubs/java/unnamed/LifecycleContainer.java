package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ActivityResultRegistry's LifecycleContainer: a lifecycle and the observers added to it. */
public final class LifecycleContainer {
    public final ActivityLifecycle lifecycle;
    public final List<ActivityLifecycle.Observer> observers = new ArrayList<>();

    public LifecycleContainer(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
