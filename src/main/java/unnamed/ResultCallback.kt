package unnamed

import pt.evdevik.apk_updater.MainActivity

/** Activity result callbacks; kind 3 re-reads the install permission on the return from its settings screen. */
class ResultCallback(kind: Int, private val activity: MainActivity) {
    fun onActivityResult(result: Any?) {
        activity.getPermissionStore().refresh(activity.packageManager)
    }
}
