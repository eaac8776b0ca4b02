/*
 * Streams an APK through VersionResolver.fetchWithCallback into filesDir/apks and mirrors each
 * stage into downloaded_apks through ApkDao. A download first writes a DOWNLOADING row and
 * rewrites it each time the whole-number percent rises. It ends either with a DOWNLOADED row or,
 * on failure, with both the file and the row removed. fileOf gives one path per label and version,
 * so download and remove reach the same file.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import pt.evdevik.apk_updater.domain.model.Apk
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo
import pt.evdevik.apk_updater.domain.model.DownloadState

/** Downloads the list's APKs into the app's files and forgets them. */
interface Downloader {
    suspend fun download(apk: Apk): Result<Unit>

    suspend fun remove(apk: Apk): Result<Unit>
}

/**
 * Keeps each download in downloaded_apks: DOWNLOADING with its progress while the file arrives,
 * then DOWNLOADED with the file's path.
 */
class DownloaderImpl(
    private val context: Context,
    private val source: VersionResolver,
    private val apkDao: ApkDao
) : Downloader {
    /**
     * The name is built from the label and version, so downloading the same pair again writes to
     * the same file.
     */
    private fun fileOf(apk: Apk) = File(context.filesDir, "apks/${apk.appLabel}-${apk.versionName}.apk")

    /**
     * Each write stamps the current time, which getDownloadInfo uses to pick the newest row.
     */
    private suspend fun record(apk: Apk, state: DownloadState, file: File, received: Long, total: Long) = apkDao.upsert(
        DownloadEntity(apk.appLabel, apk.versionName, state.name, file.path, received, total, System.currentTimeMillis())
    )

    override suspend fun download(apk: Apk): Result<Unit> {
        val file = fileOf(apk)
        file.parentFile!!.mkdirs()
        // The 0/0 row makes the download visible before its first byte arrives.
        record(apk, DownloadState.DOWNLOADING, file, 0, 0)
        // Holds the last percent recorded. With a total of 2000, received 30 gives 30*100/2000 = 1
        // > 0, so a row is written; received 35 still gives 1 and is skipped. This means about 100
        // progress writes at most.
        var percent = 0L
        val result = source.fetchWithCallback(apk.downloadUrl, file.path) { received, total ->
            if (total > 0 && received * 100 / total > percent) {
                percent = received * 100 / total
                // The callback is not a suspend lambda, so the row write blocks the calling thread
                // through runBlocking until it is stored.
                kotlinx.coroutines.runBlocking { record(apk, DownloadState.DOWNLOADING, file, received, total) }
            }
        }
        if (result.isSuccess) {
            // The file's length is used for both progress and total, so a finished row reads as
            // complete whatever total the server reported.
            record(apk, DownloadState.DOWNLOADED, file, file.length(), file.length())
        } else {
            // The partial file is deleted first and the row second, so a failed download leaves
            // neither behind.
            VersionResolver.deleteFile(file.path)
            apkDao.delete(apk.appLabel, apk.versionName)
        }
        return result
    }

    /**
     * runCatching turns an exception thrown while deleting into a failure Result.
     */
    override suspend fun remove(apk: Apk): Result<Unit> = runCatching {
        VersionResolver.deleteFile(fileOf(apk).path)
        apkDao.delete(apk.appLabel, apk.versionName)
    }

    /** The newest download of the app [label], null when there is none; compiled callers pass their frame. */
    fun getDownloadInfo(label: String, frame: Continuation<Any?>): Any? = suspend {
        // Takes the row of any state with the latest lastChangeTimestamp among all versions of the
        // label. No rows gives null.
        apkDao.getDownloads().filter { it.appLabel == label }.maxByOrNull { it.lastChangeTimestamp }
            ?.let { ComposeUiHelpers.toDownloadApkInfo(it) }
    }.startCoroutineUninterceptedOrReturn(frame as Continuation<DownloadApkInfo?>)
}
