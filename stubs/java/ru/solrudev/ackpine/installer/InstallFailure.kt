/* Stand-in for Ackpine (no registry serves it): why an install session failed. */
package ru.solrudev.ackpine.installer

import android.content.pm.PackageInstaller as PlatformInstaller

/** One class per failure status of Android's package installer; the class name names it. */
sealed class InstallFailure(val message: String?) {
    class Generic(message: String?) : InstallFailure(message)
    class Blocked(message: String?) : InstallFailure(message)
    class Aborted(message: String?) : InstallFailure(message)
    class Invalid(message: String?) : InstallFailure(message)
    class Conflict(message: String?) : InstallFailure(message)
    class Storage(message: String?) : InstallFailure(message)
    class Incompatible(message: String?) : InstallFailure(message)
    class Timeout(message: String?) : InstallFailure(message)

    companion object {
        fun of(status: Int, message: String?): InstallFailure = when (status) {
            PlatformInstaller.STATUS_FAILURE_BLOCKED -> Blocked(message)
            PlatformInstaller.STATUS_FAILURE_ABORTED -> Aborted(message)
            PlatformInstaller.STATUS_FAILURE_INVALID -> Invalid(message)
            PlatformInstaller.STATUS_FAILURE_CONFLICT -> Conflict(message)
            PlatformInstaller.STATUS_FAILURE_STORAGE -> Storage(message)
            PlatformInstaller.STATUS_FAILURE_INCOMPATIBLE -> Incompatible(message)
            PlatformInstaller.STATUS_FAILURE_TIMEOUT -> Timeout(message)
            else -> Generic(message)
        }
    }
}
