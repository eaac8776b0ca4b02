/*
 * Hosts the single screen. It installs a splash screen, applies edge-to-edge bar styling to the
 * window, publishes whether the app may install packages, and sets the Compose content. The
 * constructor wires saved state, three lazily built values and an activity-result launcher.
 * Registering that launcher has to happen before the lifecycle reaches STARTED. onCreate reads the
 * permission store, which is built on first access, and writes the install permission into its
 * state flow before content is composed.
 */
package pt.evdevik.apk_updater;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.LinkedHashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.ActivityLifecycle;
import unnamed.Api31SplashScreenDelegate;
import unnamed.AppProcessLifecycle;
import unnamed.BarStyle;
import unnamed.CompatActivity;
import unnamed.CompatContextListener;
import unnamed.CompatStateSaver;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposeHostView;
import unnamed.ComposeViewDefaults;
import unnamed.DarkModeDetector;
import unnamed.DelegateHolder;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeConfigView;
import unnamed.EdgeToEdgeDefaults;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeRunnable;
import unnamed.LifecycleContainer;
import unnamed.LifecycleOwnerLookup;
import unnamed.LifecycleState;
import unnamed.MainActivityLazyFactory;
import unnamed.MainContent;
import unnamed.MainLifecycleObserver;
import unnamed.PermissionStore;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ResultLifecycleObserver;
import unnamed.ResultRegistry;
import unnamed.SavedStateOwnerLookup;
import unnamed.SplashScreenDelegate;
import unnamed.StateFlowHolder;
import unnamed.StateRegistry;
import unnamed.ViewModelStoreOwnerLookup;

public final class MainActivity extends CompatActivity {
    public final Lazy permissionStore;
    public final Lazy firstLazy;
    public final Lazy secondLazy;
    public final ResultLauncher resultLauncher;

    public MainActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateSaver(this));
        addContextAvailableListener(new CompatContextListener(this));
        // NONE mode skips locking, so these values are built without synchronization on first
        // access, each by the factory index it is given.
        permissionStore = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainActivityLazyFactory(this, 0));
        firstLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainActivityLazyFactory(this, 1));
        secondLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainActivityLazyFactory(this, 2));

        // Register the activity result contract and its callback.
        ResultContract contract = new ResultContract(1);
        ResultCallback callback = new ResultCallback(3, this);
        ResultRegistry registry = resultRegistry;
        // The counter makes each registration key unique, e.g. a value of 0 gives "activity_rq#0"
        // and the next registration gets "activity_rq#1".
        String key = "activity_rq#" + requestCounter.getAndIncrement();
        LinkedHashMap containers = registry.lifecycleContainers;
        ActivityLifecycle lifecycle = lifecycleRegistry;
        // Lifecycle states compare by declaration order, so STARTED and every later state reject
        // the registration with this exception.
        if (lifecycle.state.compareTo(LifecycleState.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.state
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.registerKey(key);
        // An existing container for the key is reused; otherwise a new one wraps the activity's
        // own lifecycle.
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // The observer ties the key, callback and contract to the lifecycle so results are
        // delivered through it; the launcher below uses the same key to reach that registration.
        ResultLifecycleObserver observer = new ResultLifecycleObserver(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        containers.put(key, container);
        resultLauncher = new ResultLauncher(registry, key, contract);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        DelegateHolder config = new DelegateHolder();
        // API 31 and later get the dedicated delegate and older versions the base one; install
        // runs before super.onCreate.
        config.delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new Api31SplashScreenDelegate(this) : new SplashScreenDelegate(this);
        ((SplashScreenDelegate) config.delegate).install();

        super.onCreate(savedInstanceState);

        // The status bar uses zero scrims, while the navigation bar uses the shared default light
        // and dark scrims.
        BarStyle statusBarStyle = new BarStyle(0, 0, new DarkModeDetector(23));
        BarStyle navigationBarStyle = new BarStyle(
                EdgeToEdgeDefaults.lightScrim, EdgeToEdgeDefaults.darkScrim, new DarkModeDetector(23)
        );
        View decorView = getWindow().getDecorView();
        // The implementation is chosen once per process and cached in a static. Checks run from
        // newest SDK to oldest, e.g. an API 29 device fails the 35 and 30 checks and gets
        // EdgeToEdgeApi29.
        EdgeToEdgeImpl impl = EdgeToEdgeDefaults.impl;
                if (impl == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        impl = new EdgeToEdgeApi35();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        impl = new EdgeToEdgeApi30();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        impl = new EdgeToEdgeApi29();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        impl = new EdgeToEdgeApi28();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        impl = new EdgeToEdgeApi26();
                    } else {
                        impl = new EdgeToEdgeBase();
                    }
                    EdgeToEdgeDefaults.impl = impl;
                }
                final EdgeToEdgeRunnable delegate = new EdgeToEdgeRunnable(impl, statusBarStyle, navigationBarStyle, this, decorView, 1);
                ViewGroup view = (ViewGroup) decorView;

                // The configuration view is added only once per decor view.
                boolean stale = true;
                for (int i = 0; i < view.getChildCount(); i++) {
                    View child = view.getChildAt(i);
                    if (child == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    if (child.getTag() instanceof EdgeToEdgeImpl) {
                        stale = false;
                        break;
                    }
                }
                if (stale) {
                    // The view is tagged with the implementation so later scans find it, and it is
                    // hidden and set not to draw.
                    View configView = new EdgeToEdgeConfigView(delegate, view.getContext());
                    configView.setTag(impl);
                    configView.setVisibility(View.GONE);
                    configView.setWillNotDraw(true);
                    view.addView(configView);
                }

                // Applies the bar styles right away instead of waiting for the configuration view
                // to trigger it.
                delegate.run();
                Window window = getWindow();
                impl.adjustWindow(window);

        AppProcessLifecycle.instance.registry.addObserver(new MainLifecycleObserver(this));
        PermissionStore store = getPermissionStore();
        boolean canInstallPackages;
        // Before API 26 there is no per-app install permission to request, so installing is
        // treated as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canInstallPackages = getPackageManager().canRequestPackageInstalls();
        } else {
            canInstallPackages = true;
        }
        StateFlowHolder flow = store.installPermission;
        // Pushes the permission into the store's flow so the composed UI reads the current value.
        flow.updateState(null, canInstallPackages);
                MainContent content = new MainContent(this, config, 1);
                ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(content, true, 1677683492);
                ViewGroup contentParent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                View existingView =contentParent.getChildAt(0);
                // If the content root is already a ComposeHostView it is reused and only its
                // content is replaced; otherwise a new host is created and attached.
                ComposeHostView existingComposeView =existingView  instanceof ComposeHostView ? (ComposeHostView) existingView : null;
                if (existingComposeView != null) {
                    existingComposeView.setParentCompositionContext(null);
                    existingComposeView.setContent(
                            composableLambda);
                } else {
                    ComposeHostView composeView = new ComposeHostView(this);
                    composeView.setParentCompositionContext(null);

                    composeView.setContent(
                            composableLambda);

                    // Set the view tree owners before setting the content view so that the inflation process
                    // and attach listeners will see them already present
                    View decor = getWindow().getDecorView();
                    // Each owner tag is set only when a lookup finds none, so an owner already
                    // present on the decor view is not overwritten.
                    if (LifecycleOwnerLookup.find(decor) == null) {
                        decor.setTag(R.id.view_tree_lifecycle_owner, this);
                    }
                    if (ViewModelStoreOwnerLookup.find(decor) == null) {
                        decor.setTag(R.id.view_tree_view_model_store_owner, this);
                    }
                    if (SavedStateOwnerLookup.find(decor) == null) {
                        decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
                    }
                    setContentView(composeView, ComposeViewDefaults.layoutParams);
                }
    }

    /**
     * The first call builds the store through MainActivityLazyFactory index 0, and later calls
     * return that same instance.
     */
    public PermissionStore getPermissionStore() {
        return (PermissionStore) permissionStore.getValue();
    }
}
