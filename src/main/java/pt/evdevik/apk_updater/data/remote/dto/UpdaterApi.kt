/*
 * Gson reads latestVersion and the snake_case download_url JSON key into this response.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UpdaterApi(
    @field:SerializedName("latestVersion")
    val latestVersion: String,

    @field:SerializedName("download_url")
    val downloadUrl: String
)
