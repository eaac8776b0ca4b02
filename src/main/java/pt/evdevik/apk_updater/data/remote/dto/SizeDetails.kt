package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * One size in three forms; nothing here keeps bytes, mb and human consistent.
 */
data class SizeDetails(
    @uk2("bytes") val bytes: Long,
    @uk2("mb") val mb: Double,
    @uk2("human") val human: String
)
