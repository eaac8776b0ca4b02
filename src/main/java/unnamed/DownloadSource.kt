package unnamed

import pt.evdevik.apk_updater.domain.model.DownloadApkInfo

/** The downloads that downloaded_apks holds. */
class DownloadSource(private val apkDao: ApkDao) {
    suspend fun getDownloads(): List<DownloadApkInfo> = apkDao.getDownloads().map { ComposeUiHelpers.toDownloadApkInfo(it) }

    /** Forgets every download of the app [label]. */
    suspend fun removeDownload(label: String) = apkDao.deleteByLabel(label)
}
