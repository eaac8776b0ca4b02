/*
 * Maps the domain Apk to and from remote ApkApi records and DownloadApkInfo download entries;
 * remote records always start as NOT_IN_LOCAL, while download entries keep their state, progress,
 * path and size.
 */
package pt.evdevik.apk_updater.domain.model

import pt.evdevik.apk_updater.data.remote.dto.ApkApi
import pt.evdevik.apk_updater.data.remote.dto.UpdaterApi

fun ApkApi.toApk(): Apk = Apk(
    name = this.appLabel,
    version = this.versionName,
    downloadUrl = this.downloadUrl,
    status = ApkStatus.NOT_IN_LOCAL
)

fun DownloadApkInfo.toApk(): Apk{
    return Apk(
        name = this.appLabel,
        version = this.versionName,
        status = ApkStatus.valueOf(this.state.name),
        downloadProgress =  this.progress?.toLong(),
        localFilePath = this.filePath,
        fileSize = this.total?.toLong()
    )
}

fun Apk.toDownloaded(): DownloadApkInfo {
    return DownloadApkInfo(
        appLabel = this.name,
        versionName = this.version,
        state = DownloadState.DOWNLOADED,
        filePath = this.localFilePath!!,
        0L,
        progress = this.downloadProgress?.toFloat(),
        total = this.fileSize?.toFloat() ?: 0f
    )
}

fun Apk.toApkApi(): ApkApi {
    return ApkApi(
        "",
        this.version,
        this.name,
        this.downloadUrl!!,
    )
}
