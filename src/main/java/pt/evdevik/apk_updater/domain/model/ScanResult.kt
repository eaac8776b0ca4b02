/*
 * Holds scanned data and its type, stamped with creation time unless given.
 */
package pt.evdevik.apk_updater.domain.model

data class ScanResult(
    val data: String,
    val type: String,
    val timestamp: Long = System.currentTimeMillis()
)
