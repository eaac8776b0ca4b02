package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState

/** What reconciling one package did. */
enum class ChangeType { ADDED, REMOVED, UPDATED, NONE }

data class ReconcileFullResult(val added: Int, val removed: Int, val updated: Int, val orphaned: Int)

data class ReconcileIncrementalResult(val added: Int, val removed: Int, val updated: Int)

/** The device's packages, as ReconcileWorker reads them. */
abstract class PackageSourceBase(val packageManager: PackageManager) {
    /** The packages changed since [sequenceNumber] and the sequence number to ask from next, null when none are known. */
    abstract fun getChangedPackages(sequenceNumber: Int): Pair<List<String>, Int>?
}

class AndroidPackageSource(packageManager: PackageManager) : PackageSourceBase(packageManager) {
    override fun getChangedPackages(sequenceNumber: Int): Pair<List<String>, Int>? =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) null
        else packageManager.getChangedPackages(sequenceNumber)?.let { it.packageNames to it.sequenceNumber }
}

/** The installed_apps entry of a package found on the device. */
object ChangeFactory {
    fun create(packageInfo: PackageInfo, origin: ChangeOrigin, label: String, sequenceNumber: Int?) = InstallAppInfo(
        label, packageInfo.packageName, versionCodeOf(packageInfo), packageInfo.versionName ?: "",
        InstallState.INSTALLED, origin, System.currentTimeMillis(), sequenceNumber
    )

    /** The long version code from API 28, as the broadcasts store it. */
    fun versionCodeOf(packageInfo: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
}
