package pt.evdevik.apk_updater.data.remote.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only name is non-null; message, code and status may be null.
 */
data class ErrorResponseApi(
    @b_2("name")
    val name: String,

    @b_2("message")
    val message: String?,

    @b_2("code")
    val code: Int?,

    @b_2("status")
    val status: Int?,
)
