/*
 * Expresses one size three ways: exact bytes, megabytes as a double, and a display string.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SizeDetails(
    @SerializedName("bytes") val bytes: Long,
    @SerializedName("mb") val mb: Double,
    @SerializedName("human") val human: String
)
