/*
 * Turns a package-updated event into a stored install record, but only for packages that appear in
 * the update source's default list; every other event is dropped before anything is logged or
 * written.
 */
package unnamed

import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState
import pt.evdevik.apk_updater.domain.model.PackageEvent

class PackageUpdateHandler(
    private val packageRepository: UpdateSource,
    private val installRepository: ChangeRepository
) {
    suspend fun onPackageUpdated(event: PackageEvent.Updated) {
        // Events for this app's own package are ignored
        if (event.packageName == "pt.evdevik.apk_updater") return
        val installedApps = packageRepository.fetchDefault().getOrNull()
        // A failed fetch gives null, and null != true also returns, so the event is recorded only
        // when the fetched list holds its package name.
        if (installedApps?.any { it == event.packageName } != true) return
        AppLogger.log("System broadcast: $event")
        // The record always marks the app INSTALLED with BROADCAST origin, stamped with the
        // current wall-clock time in milliseconds.
        installRepository.recordChange(
            InstallAppInfo(
                appLabel = event.appLabel,
                packageName = event.packageName,
                versionCode = event.versionCode,
                versionName = event.versionName,
                state = InstallState.INSTALLED,
                lastChangeOrigin = ChangeOrigin.BROADCAST,
                lastChangeTimestamp = System.currentTimeMillis(),
            )
        )
    }
}
