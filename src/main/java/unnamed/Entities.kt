package unnamed

/** A row of installed_apps; state and lastChangeOrigin hold InstallState and ChangeOrigin names. */
data class InstalledApp(
    @JvmField val packageName: String,
    @JvmField val appLabel: String,
    @JvmField val versionCode: Long,
    @JvmField val versionName: String,
    @JvmField val state: String,
    @JvmField val lastChangeOrigin: String,
    @JvmField val lastChangeTimestamp: Long,
    @JvmField val systemSequenceNumber: Int?
)

/** The one row of reconcile_metadata (id 1): where the last reconcile left off. */
data class ReconcileMetadataEntity(
    @JvmField val id: Int,
    @JvmField val lastSequenceNumber: Int,
    @JvmField val lastBootId: String,
    @JvmField val lastAppVersion: Int,
    @JvmField val lastFullScanTimestamp: Long
)

/** A row of downloaded_apks; state holds a DownloadState name, progress and total count bytes. */
data class DownloadEntity(
    @JvmField val appLabel: String,
    @JvmField val versionName: String,
    @JvmField val state: String,
    @JvmField val filePath: String?,
    @JvmField val progress: Long,
    @JvmField val total: Long,
    @JvmField val lastChangeTimestamp: Long
)
