package pt.evdevik.apk_updater.data.remote.dto

import unnamed.uk2

/**
 * Description may be null; flags is always a PermissionFlags value.
 */
data class PermissionDetail(
    @uk2("description") val description: String?,
    @uk2("flags") val flags: PermissionFlags
)
