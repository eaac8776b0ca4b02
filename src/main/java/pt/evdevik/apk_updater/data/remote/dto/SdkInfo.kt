/*
 * Holds an APK's minimum and target SDK levels as integers.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SdkInfo(
    @SerializedName("min") val min: Int,
    @SerializedName("target") val target: Int
)
