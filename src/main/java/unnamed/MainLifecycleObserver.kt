package unnamed

import pt.evdevik.apk_updater.MainActivity

/** Re-reads the install permission each time the app comes to the foreground. */
class MainLifecycleObserver(private val activity: MainActivity) : ActivityLifecycle.Observer {
    override fun onStateChanged(lifecycle: ActivityLifecycle, state: LifecycleState) {
        if (state == LifecycleState.STARTED) {
            activity.getPermissionStore().refresh(activity.packageManager)
        }
    }
}
