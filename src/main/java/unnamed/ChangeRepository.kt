package unnamed

import pt.evdevik.apk_updater.domain.model.ChangeOrigin
import pt.evdevik.apk_updater.domain.model.InstallAppInfo

/** The installed apps that the app keeps in installed_apps. */
interface ChangeRepository {
    /** Every app not marked NOT_INSTALLED. */
    suspend fun getInstalledApps(): List<InstallAppInfo>

    suspend fun getInstalledApp(packageName: String): InstallAppInfo?

    /** Writes [info] over the package's row, or adds one. */
    suspend fun recordChange(info: InstallAppInfo)

    /** Marks the package NOT_INSTALLED, keeping its row. */
    suspend fun markRemoved(packageName: String, origin: ChangeOrigin)
}

class ChangeRepositoryImpl(private val installDao: InstallDao, val metadataDao: InstallDao) : ChangeRepository {
    override suspend fun getInstalledApps(): List<InstallAppInfo> =
        installDao.getInstalledApps().map { ComposeUiHelpers.toInstallAppInfo(it) }

    override suspend fun getInstalledApp(packageName: String): InstallAppInfo? =
        getInstalledApps().firstOrNull { it.packageName == packageName }

    override suspend fun recordChange(info: InstallAppInfo) {
        installDao.upsert(
            InstalledApp(
                info.packageName, info.appLabel, info.versionCode, info.versionName, info.state.name,
                info.lastChangeOrigin.name, info.lastChangeTimestamp, info.systemSequenceNumber
            )
        )
    }

    override suspend fun markRemoved(packageName: String, origin: ChangeOrigin) {
        installDao.markRemoved(packageName, origin.name, System.currentTimeMillis())
    }
}
