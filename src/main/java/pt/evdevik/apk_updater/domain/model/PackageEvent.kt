/*
 * Models package changes as a closed set of events, so a when expression over PackageEvent can
 * cover every case without an else branch.
 */
package pt.evdevik.apk_updater.domain.model

sealed class PackageEvent {
    data class Installed(
        val appLabel: String,
        val packageName: String,
        val versionCode: Long,
        val versionName: String
    ) : PackageEvent()

    data class Updated(
        val appLabel: String,
        val packageName: String,
        val versionCode: Long,
        val versionName: String
    ) : PackageEvent()

    data class Removed(
        val packageName: String
    ) : PackageEvent()
}
