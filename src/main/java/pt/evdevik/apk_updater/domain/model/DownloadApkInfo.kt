/*
 * Snapshot of one download: its state, optional file path, progress and total, and a change
 * timestamp. Only the DOWNLOADED state allows an install.
 */
package pt.evdevik.apk_updater.domain.model

import java.nio.file.Path

data class DownloadApkInfo(
    val appLabel: String,
    val versionName: String,
    val state: DownloadState,
    val filePath: Path? = null,
    val lastChangeTimestamp: Long,
    val progress: Float? = null,
    val total: Float? = null,
    ) {

    fun canInstall(): Boolean = state == DownloadState.DOWNLOADED


}
