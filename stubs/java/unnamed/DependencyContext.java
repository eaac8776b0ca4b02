package unnamed;

/**
 * Stand-in for Koin's GlobalContext as the inlined startKoin uses it: the lock and the one
 * started container.
 */
public final class DependencyContext {
    public static final DependencyContext INSTANCE = new DependencyContext();
    public static volatile DependencyApplication.Container current;

    private DependencyContext() {
    }
}
