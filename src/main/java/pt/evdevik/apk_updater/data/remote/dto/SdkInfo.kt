package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * Plain Ints; nothing here checks that min does not exceed target.
 */
data class SdkInfo(
    @uk2("min") val min: Int,
    @uk2("target") val target: Int
)
