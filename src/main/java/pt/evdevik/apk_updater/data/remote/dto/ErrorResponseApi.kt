/*
 * Gson-mapped shape of an error response body, where only name is declared non-null.
 */
package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ErrorResponseApi(
    @SerializedName("name")
    val name: String,

    @SerializedName("message")
    val message: String?,

    @SerializedName("code")
    val code: Int?,

    @SerializedName("status")
    val status: Int?,
)
