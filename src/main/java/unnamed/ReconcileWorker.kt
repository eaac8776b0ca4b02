/*
 * Brings the database's record of installed apps in line with what the device reports, looking
 * only at packages named in the list fetched from the update source. A full pass walks every
 * installed package, then marks database rows still INSTALLED but absent from the device as
 * ORPHANED. An incremental pass asks only for packages changed since the stored sequence number.
 * Both passes classify and write each package through resolveChange, then store the sequence
 * number, boot id, app version and full-scan time through saveMetadata. That stored row is what a
 * later incremental pass gets back as its metadata. The casts to AndroidPackageSource and
 * ChangeRepositoryImpl need those concrete types, or they throw ClassCastException.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo
import pt.evdevik.apk_updater.domain.model.InstallState
import pt.evdevik.apk_updater.domain.model.ReconcileMetadata

/**
 * The scans query the PackageManager held by packageSource, while the packageManager field here is
 * used only to load app labels in resolveChange.
 */
class ReconcileWorker(
    val dependencies: UpdateSource,
    val gateway: ChangeRepository,
    val packageSource: PackageSourceBase,
    val appVersion: Int,
    val packageManager: PackageManager
) {

    /**
     * A failed fetch of allowed packages throws PermissionException here, whereas
     * reconcileIncremental returns null in the same case.
     */
    suspend fun reconcileFull(
        bootId: String
    ): ReconcileFullResult {

        AppLogger.debug()

        val allowedPackages = fetchAllowedPackages()
            ?: throw PermissionException("Failed to fetch allowed packages from API", null)

        // associateBy keys each PackageInfo by package name, so if two entries share a name, the
        // later one wins.
        val systemPackages = (packageSource as AndroidPackageSource).packageManager
            .getInstalledPackages(0)
            .associateBy { it.packageName }

        val dbMap = gateway.getInstalledApps()
            .associateBy { it.packageName }

        AppLogger.debug()

        var added = 0
        var removed = 0
        var updated = 0
        var orphaned = 0

        for ((packageName, sysApp) in systemPackages) {

            // Packages outside the allowed set are skipped entirely: they are neither added nor
            // updated.
            if (packageName !in allowedPackages) continue

            when (
                resolveChange(
                    packageName = packageName,
                    sysApp = sysApp,
                    dbApp = dbMap[packageName],
                    origin = ChangeOrigin.RECONCILE_FULL,
                    sequenceNumber = null
                )
            ) {
                // In this pass sysApp always comes from the installed list and is never null, so
                // the REMOVED branch cannot match and removed stays 0.
                ChangeType.REMOVED -> removed++
                ChangeType.ADDED -> added++
                ChangeType.UPDATED -> updated++
                ChangeType.NONE -> Unit
            }
        }

        // Apps still marked as installed in the database but no longer present on the device
        for ((packageName, dbApp) in dbMap) {
            // This check ignores allowedPackages and touches only INSTALLED rows, so rows in any
            // other state are left as they are.
            if (packageName !in systemPackages &&
                dbApp.state == InstallState.INSTALLED
            ) {
                AppLogger.debug()
                gateway.recordChange(
                    dbApp.copy(
                        state = InstallState.ORPHANED,
                        lastChangeOrigin = ChangeOrigin.RECONCILE_FULL,
                        lastChangeTimestamp = System.currentTimeMillis()
                    )
                )
                orphaned++
            }
        }

        // Changes since sequence 0 are requested only to read the current sequence number, so the
        // next incremental pass starts from it. Before API 26, or when the source returns null, 0
        // is stored.
        val sequenceNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (packageSource as AndroidPackageSource).getChangedPackages(0)?.second ?: 0
        } else {
            0
        }

        saveMetadata(
            sequenceNumber = sequenceNumber,
            bootId = bootId,
            fullScan = true,
            keepLastTimestamp = null
        )

        return ReconcileFullResult(
            added,
            removed,
            updated,
            orphaned
        )
    }

    suspend fun reconcileIncremental(
        meta: ReconcileMetadata,
        bootId: String
    ): ReconcileIncrementalResult? {

        AppLogger.debug()

        // Null here, or from getChangedPackages, tells the caller nothing was reconciled and no
        // metadata was saved.
        val allowedPackages = fetchAllowedPackages() ?: return null

        val (updatedPackages, newSequenceNumber) =
            (packageSource as AndroidPackageSource).getChangedPackages(meta.lastSequenceNumber) ?: return null

        AppLogger.debug()

        var added = 0
        var removed = 0
        var updated = 0

        for (packageName in updatedPackages) {

            if (packageName !in allowedPackages) continue

            // A package reported as changed but no longer found gives sysApp null, so an INSTALLED
            // row is marked removed.
            val sysApp = try {
                (packageSource as AndroidPackageSource).packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }

            val dbApp = gateway.getInstalledApp(packageName)

            when (
                resolveChange(
                    packageName = packageName,
                    sysApp = sysApp,
                    dbApp = dbApp,
                    origin = ChangeOrigin.RECONCILE_INCREMENTAL,
                    sequenceNumber = newSequenceNumber
                )
            ) {
                ChangeType.REMOVED -> removed++
                ChangeType.ADDED -> added++
                ChangeType.UPDATED -> updated++
                ChangeType.NONE -> Unit
            }
        }

        // The previous full-scan time is carried forward, so only a full pass moves it.
        saveMetadata(
            sequenceNumber = newSequenceNumber,
            bootId = bootId,
            fullScan = false,
            keepLastTimestamp = meta.lastFullScanTimestamp
        )

        return ReconcileIncrementalResult(
            added,
            removed,
            updated
        )
    }

    /**
     * Returns null when the fetch fails or yields no value.
     */
    suspend fun fetchAllowedPackages(): Set<String>? {

        val result =
            dependencies.fetchDefault()

        if (result.isFailure) {
            AppLogger.warn()
            return null
        }

        // Skip packages whose name contains both "apk" and "updater"
        return result.getOrNull()
            ?.filter { !Regex("(?i)\\b(?=.*apk)(?=.*updater).*\\b").containsMatchIn(it) }
            ?.toSet()
    }

    /**
     * The cases are checked in order and the first match writes at most one change. For example,
     * an installed versionCode of 5 against a stored 4 gives UPDATED, while no device package and
     * no INSTALLED row gives NONE.
     */
    suspend fun resolveChange(
        packageName: String,
        sysApp: PackageInfo?,
        dbApp: InstallAppInfo?,
        origin: ChangeOrigin,
        sequenceNumber: Int?
    ): ChangeType =
        when {
            sysApp == null && dbApp?.state == InstallState.INSTALLED -> {
                AppLogger.debug()
                gateway.markRemoved(packageName, origin)
                ChangeType.REMOVED
            }

            sysApp != null && dbApp == null -> {
                AppLogger.debug()
                gateway.recordChange(
                    ChangeFactory.create(
                            sysApp,
                        origin,
                        sysApp.applicationInfo?.loadLabel(packageManager).toString(),
                            sequenceNumber
                    )
                )
                ChangeType.ADDED
            }

            sysApp != null && dbApp != null &&
                    ChangeFactory.versionCodeOf(sysApp) != dbApp.versionCode -> {
                AppLogger.debug()
                gateway.recordChange(
                    ChangeFactory.create(
                        sysApp,
                        origin,
                        sysApp.applicationInfo?.loadLabel(packageManager).toString(),
                        sequenceNumber
                    )
                )
                ChangeType.UPDATED
            }

            else -> ChangeType.NONE
        }

    /**
     * lastFullScanTimestamp is now for a full scan; otherwise it is keepLastTimestamp, or now when
     * that is null.
     */
    suspend fun saveMetadata(
        sequenceNumber: Int,
        bootId: String,
        fullScan: Boolean,
        keepLastTimestamp: Long?
    ) {
        val now = System.currentTimeMillis()

        val metadata = ReconcileMetadata(
            lastSequenceNumber = sequenceNumber,
            lastBootId = bootId,
            lastAppVersion = appVersion,
            lastFullScanTimestamp =
                if (fullScan) now else keepLastTimestamp ?: now
        )

        // Single metadata row, stored under id 1
        (gateway as ChangeRepositoryImpl).metadataDao.upsert(
            ReconcileMetadataEntity(
                1,
                metadata.lastSequenceNumber,
                metadata.lastBootId,
                metadata.lastAppVersion,
                metadata.lastFullScanTimestamp
            )
        )

        AppLogger.debug()
    }
}
