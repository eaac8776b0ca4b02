package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * The three flags are independent; nothing here stops several being true.
 */
data class PermissionFlags(
    @uk2("cost") val cost: Boolean,
    @uk2("warning") val warning: Boolean,
    @uk2("danger") val danger: Boolean
)
