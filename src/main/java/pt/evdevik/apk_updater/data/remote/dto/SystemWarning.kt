package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * current and minimum are plain strings; nothing here compares them numerically.
 */
data class SystemWarning(
    @field:uk2("type") val type: String,
    @field:uk2("current") val current: String,
    @field:uk2("minimum") val minimum: String
)
