package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * Size comes both as a Long byte count and a ready-made display string.
 */
data class ApkApi(
    @uk2("filename")
    val fileName: String,
    @uk2("file_size_bytes")
    val fileSizeByte: Long,
    @uk2("file_size_human")
    val fileSizeHuman: String,
    @uk2("version_name")
    val versionName: String,
    @uk2("application_label")
    val appLabel: String,
    @uk2("download_url")
    val downloadUrl: String
)
