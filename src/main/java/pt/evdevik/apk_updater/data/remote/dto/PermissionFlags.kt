/*
 * Three independent booleans decoded by Gson that classify one permission, so any combination may
 * be set.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PermissionFlags(
    @SerializedName("cost") val cost: Boolean,
    @SerializedName("warning") val warning: Boolean,
    @SerializedName("danger") val danger: Boolean
)
