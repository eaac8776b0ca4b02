/*
 * Carries the full detail record of one APK decoded by Gson, nesting SizeDetails for file and app
 * size, SdkInfo for SDK levels and a PermissionDetail per permission.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Permissions map string keys to their details, and permissionsCount is its own JSON field rather
 * than computed from the map.
 */
data class DetailApkApi(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("version_code")
    val versionCode: Int,
    @SerializedName("version_name")
    val versionName: String,
    @SerializedName("application_label")
    val applicationLabel: String,
    @SerializedName("file_size")
    val fileSize: SizeDetails,
    @SerializedName("app_size")
    val appSize: SizeDetails,
    @SerializedName("sdk")
    val sdk: SdkInfo,
    @SerializedName("permissions")
    val permissions: Map<String, PermissionDetail>,
    @SerializedName("permissions_count")
    val permissionsCount: Int,
    @SerializedName("download_url")
    val downloadUrl: String
)
