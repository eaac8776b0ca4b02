package unnamed

import pt.evdevik.apk_updater.domain.model.PackageEvent

/** What PackageEventReceiver hands each package broadcast to. */
class PackageEventHandlers(val installed: Installed, val updated: PackageUpdateHandler, val removed: Removed) {
    /** An install is recorded as the update handler records an update. */
    class Installed(private val updated: PackageUpdateHandler) {
        suspend fun handle(event: PackageEvent.Installed) = updated.onPackageUpdated(
            PackageEvent.Updated(event.appLabel, event.packageName, event.versionCode, event.versionName)
        )
    }

    class Removed(val changeRepository: ChangeRepository)
}
