/*
 * Install-state snapshot recording the origin and timestamp of the last change, plus an optional
 * system sequence number.
 */
package pt.evdevik.apk_updater.domain.model

data class InstallAppInfo(
    val appLabel: String,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val state: InstallState,
    val lastChangeOrigin: ChangeOrigin,
    val lastChangeTimestamp: Long,
    val systemSequenceNumber: Int? = null
)
