package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * permissionsCount is a separate value, and nothing here checks it against the number of entries
 * in permissions.
 */
data class DetailApkApi(
    @uk2("filename")
    val filename: String,
    @uk2("package_name")
    val packageName: String,
    @uk2("version_code")
    val versionCode: Int,
    @uk2("version_name")
    val versionName: String,
    @uk2("application_label")
    val applicationLabel: String,
    @uk2("file_size")
    val fileSize: SizeDetails,
    @uk2("app_size")
    val appSize: SizeDetails,
    @uk2("sdk")
    val sdk: SdkInfo,
    @uk2("permissions")
    val permissions: Map<String, PermissionDetail>,
    @uk2("permissions_count")
    val permissionsCount: Int,
    @uk2("download_url")
    val downloadUrl: String
)
