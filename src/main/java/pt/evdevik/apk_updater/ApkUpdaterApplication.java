/*
 * Starts the app's background machinery once per process. It sets up the dependency container,
 * registers the package-change monitor's receiver for package add, remove and replace broadcasts,
 * and launches three coroutines in the process-lifecycle scope. The three lazy fields are built by
 * ApplicationLazyFactory on their first getValue call. onCreate forces packageChangeReceiver, and
 * onTerminate reads the same instance back. The monitor's registered flag pairs registration with
 * unregistration so neither runs twice.
 */
package pt.evdevik.apk_updater;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.AppLogger;
import unnamed.AppProcessLifecycle;
import unnamed.ApplicationLazyFactory;
import unnamed.CoroutineDelays;
import unnamed.CoroutineHelpers;
import unnamed.DependencyApplication;
import unnamed.DependencyContext;
import unnamed.IndexedFunction;
import unnamed.PackageChangeMonitor;
import unnamed.PermissionException;
import unnamed.ShutdownCoroutine;
import unnamed.UpdateCheckCoroutine;

public final class ApkUpdaterApplication extends Application {
    /**
     * Each value is built on first access. Synchronized mode keeps each one a single instance
     * even when several threads reach it first.
     */
    public final Lazy settingsStore = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationLazyFactory(this, 0)
    );
    public final Lazy packageChangeReceiver = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationLazyFactory(this, 1)
    );
    public final Lazy updateScheduler = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationLazyFactory(this, 2)
    );

    @Override
    public void onCreate() {
        super.onCreate();
        IndexedFunction appDeclaration = new IndexedFunction(5, this);

        IndexedFunction koinDeclaration = new IndexedFunction(6, appDeclaration, this);
        // Locking the shared context means only one start can claim it; a second start throws
        // PermissionException before current is touched.
        synchronized (DependencyContext.INSTANCE) {
            DependencyApplication application = new DependencyApplication();
            if (DependencyContext.current != null) {
                throw new PermissionException("A Koin Application has already been started");
            }
            // The container is published before the declarations run, and finishStart is called
            // only after all of them have been applied.
            DependencyContext.current = application.container;
            koinDeclaration.invoke(application);
            application.container.finishStart();
        }

        // The first getValue here builds the monitor, so it exists before its receiver is
        // registered below.
        final PackageChangeMonitor updater = (PackageChangeMonitor) packageChangeReceiver.getValue();
        AppLogger.log();

        // Register the BroadcastReceiver globally for package change events.
        if (!updater.registered) {
            Context context = updater.context;
            BroadcastReceiver receiver = updater.receiver;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would not match any of the three actions.
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
            updater.registered = true;
        }

        // This launch and the next differ only in the index passed to ShutdownCoroutine, 0 versus
        // 1, and each runs in the process-lifecycle scope.
        CoroutineDelays.launch(CoroutineHelpers.scopeOf(AppProcessLifecycle.instance), null, null,
                new ShutdownCoroutine(updater, null, 0), 3
        );

        CoroutineDelays.launch(CoroutineHelpers.scopeOf(AppProcessLifecycle.instance), null, null,
                new ShutdownCoroutine(updater, null, 1), 3
        );
        CoroutineDelays.launch(CoroutineHelpers.scopeOf(AppProcessLifecycle.instance), null, null,
                new UpdateCheckCoroutine(this, null, 1), 3
        );
        AppLogger.log();
    }

    /**
     * Called when the application object is terminated.
     * This method is a suitable place to unregister the receiver to prevent leaks,
     * though for an Application class, this may not be guaranteed.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        final PackageChangeMonitor updater = (PackageChangeMonitor) packageChangeReceiver.getValue();
        AppLogger.log();
        // The flag check makes a second termination, or one that follows a skipped registration, a
        // no-op instead of an unregister call for a receiver that is not registered.
        if (updater.registered) {
            updater.context.unregisterReceiver(updater.receiver);
            updater.registered = false;
        }
    }
}
