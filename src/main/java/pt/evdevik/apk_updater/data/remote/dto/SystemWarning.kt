/*
 * Gson maps a warning's type, current and minimum values from same-named JSON keys.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SystemWarning(
    @field:SerializedName("type") val type: String,
    @field:SerializedName("current") val current: String,
    @field:SerializedName("minimum") val minimum: String
)
