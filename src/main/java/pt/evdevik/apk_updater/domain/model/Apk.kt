/*
 * Holds one APK version with its local download and install state. The status field drives the
 * downloading, installing and installable checks, while status, fileSize and downloadProgress can
 * change in place.
 */
package pt.evdevik.apk_updater.domain.model

import java.nio.file.Path
import java.util.Date

data class Apk(
    val packageName: String,
    val appLabel: String,
    val versionCode: Long,
    val versionName: String,
    val isLastedVersion: Boolean = false,
    val downloadUrl: String? = null,
    var status: ApkStatus = ApkStatus.NOT_IN_LOCAL,
    val file: Path? = null,
    var fileSize: Long? = null,
    val fileSizeHuman: String? = null,
    var downloadProgress: Long? = null,
    val installDate: Date? = null,
    val isLatestInstalled: Boolean = false) {


    val isDownloading: Boolean
        get() = status == ApkStatus.DOWNLOADING

    val isInstalling: Boolean
        get() = status == ApkStatus.INSTALLING

    fun canInstall(): Boolean = status == ApkStatus.DOWNLOADED

    /**
     * Combines the label and the version name, for example "App-1.2", so entries with the same
     * label and version share one key.
     */
    val stableKey: String
        get() = "$appLabel-$versionName"
}
