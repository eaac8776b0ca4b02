package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * latestVersion is kept as text; nothing here parses or orders it.
 */
data class UpdaterApi(
    @field:uk2("latestVersion")
    val latestVersion: String,

    @field:uk2("download_url")
    val downloadUrl: String
)
