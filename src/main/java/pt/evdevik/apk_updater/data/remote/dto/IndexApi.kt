/*
 * Carries the server's index response decoded by Gson: a message, API version strings, optional
 * system warnings and the list of endpoints.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * systemWarnings is left null when the JSON omits it.
 */
data class IndexApi(
    @SerializedName("message")
    val message: String,
    @SerializedName("api_version")
    val apiVersion: String,
    @SerializedName("min_compatible")
    val minCompatible: String,
    @SerializedName("system_warnings")
    val systemWarnings: List<SystemWarning>?,
    @SerializedName("endpoints")
    val endpoints: List<Map<String, String>>
)
