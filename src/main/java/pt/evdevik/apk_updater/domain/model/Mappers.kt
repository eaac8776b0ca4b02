/*
 * Converts in both directions between the remote UpdaterApi and the domain Updater, renaming
 * latestVersion to versionName and copying downloadUrl as is.
 */
package pt.evdevik.apk_updater.domain.model

import pt.evdevik.apk_updater.data.remote.dto.UpdaterApi

fun UpdaterApi.toUpdater(): Updater {
    return Updater(
        versionName = this.latestVersion,
        downloadUrl = this.downloadUrl
    )
}

fun Updater.toUpdaterApi(): UpdaterApi {
    return UpdaterApi(
        latestVersion = this.versionName,
        downloadUrl = this.downloadUrl
    )
}
