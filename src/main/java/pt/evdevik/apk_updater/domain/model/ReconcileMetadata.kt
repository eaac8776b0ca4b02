package pt.evdevik.apk_updater.domain.model

/**
 * Stores the last known state for reconciliation purposes.
 */
data class ReconcileMetadata(
    val lastSequenceNumber: Int,
    val lastBootId: String,
    val lastAppVersion: Int,      // Integer version, not string
    val lastFullScanTimestamp: Long
)
