package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * Only systemWarnings may be null; every other field is declared non-null.
 */
data class IndexApi(
    @uk2("message")
    val message: String,
    @uk2("api_version")
    val apiVersion: String,
    @uk2("min_compatible")
    val minCompatible: String,
    @uk2("system_warnings")
    val systemWarnings: List<SystemWarning>?,
    @uk2("endpoints")
    val endpoints: List<Map<String, String>>
)
