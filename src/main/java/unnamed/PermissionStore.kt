package unnamed

import android.content.pm.PackageManager
import android.os.Build

/** The main screen's view of the permission to install packages. */
class PermissionStore {
    @JvmField
    val installPermission = StateFlowHolder(false)

    /** Re-reads the permission, which the user may change in the system settings at any time. */
    fun refresh(packageManager: PackageManager) {
        // Before API 26 there is no per-app permission to install packages.
        installPermission.updateState(null, Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls())
    }
}
