/*
 * Pairs a version name with a download URL string.
 */
package pt.evdevik.apk_updater.domain.model

data class Updater(
    val versionName: String,
    val downloadUrl: String,
)
