/*
 * Pairs an optional permission description with its cost, warning and danger flags.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PermissionDetail(
    @SerializedName("description") val description: String?,
    @SerializedName("flags") val flags: PermissionFlags
)
