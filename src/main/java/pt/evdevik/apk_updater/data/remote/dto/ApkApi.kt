/*
 * Carries one APK listing entry decoded by Gson, with each property bound to a snake_case JSON key
 * through SerializedName.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The size arrives twice: as a raw byte count and as preformatted display text.
 */
data class ApkApi(
    @SerializedName("filename")
    val fileName: String,
    @SerializedName("file_size_bytes")
    val fileSizeByte: Long,
    @SerializedName("file_size_human")
    val fileSizeHuman: String,
    @SerializedName("version_name")
    val versionName: String,
    @SerializedName("application_label")
    val appLabel: String,
    @SerializedName("download_url")
    val downloadUrl: String
)
