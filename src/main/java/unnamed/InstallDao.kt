/*
 * Reads and writes installed_apps and reconcile_metadata. The reset and the two reads are passed
 * to performSuspending as AppTaskDispatcher kinds, and their untyped results are cast here. The
 * writes bind prepared statements directly, using the same (false, true) flags as the reset.
 */
package unnamed

/** The queries over installed_apps and reconcile_metadata; AppTaskDispatcher kinds 1-3 are its reads and reset. */
class InstallDao(private val database: RoomDatabase) {
    /** Installs that were cut off go back to NOT_INSTALLED. */
    suspend fun resetInstalling() {
        // The call's result is discarded, since the reset returns nothing the caller uses.
        database.performSuspending(false, true, AppTaskDispatcher(1))
    }

    /** Every row whose state is not NOT_INSTALLED. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getInstalledApps(): List<InstalledApp> =
        database.performSuspending(true, false, AppTaskDispatcher(2)) as List<InstalledApp>

    /**
     * Gives null when reconcile_metadata has no row.
     */
    suspend fun getMetadata(): ReconcileMetadataEntity? =
        database.performSuspending(true, false, AppTaskDispatcher(3)) as ReconcileMetadataEntity?

    suspend fun upsert(app: InstalledApp) = database.performSuspending(false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO installed_apps VALUES (?, ?, ?, ?, ?, ?, ?, ?)").use {
            it.bindText(1, app.packageName)
            it.bindText(2, app.appLabel)
            it.bindLong(3, app.versionCode)
            it.bindText(4, app.versionName)
            it.bindText(5, app.state)
            it.bindText(6, app.lastChangeOrigin)
            it.bindLong(7, app.lastChangeTimestamp)
            // A null sequence number is stored as SQL NULL. A present one is widened to Long,
            // because that is the type bindLong takes.
            if (app.systemSequenceNumber == null) it.bindNull(8) else it.bindLong(8, app.systemSequenceNumber.toLong())
            it.step()
        }
    }

    /**
     * This is an UPDATE only, so a package with no row is left absent rather than added. For
     * example, markRemoved("a.b", "MANUAL", t) sets state NOT_INSTALLED on a.b's row and changes
     * nothing when a.b has no row.
     */
    suspend fun markRemoved(packageName: String, origin: String, timestamp: Long) =
        database.performSuspending(false, true) { connection ->
            connection.prepare(
                "UPDATE installed_apps SET state = 'NOT_INSTALLED', lastChangeOrigin = ?, lastChangeTimestamp = ? " +
                    "WHERE packageName = ?"
            ).use {
                it.bindText(1, origin)
                it.bindLong(2, timestamp)
                // packageName is bound third because the placeholders are numbered in the order
                // they appear in the SQL text.
                it.bindText(3, packageName)
                it.step()
            }
        }

    /**
     * The id is written as given, so keeping a single metadata row depends on callers always
     * passing the same id.
     */
    suspend fun upsert(metadata: ReconcileMetadataEntity) = database.performSuspending(false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO reconcile_metadata VALUES (?, ?, ?, ?, ?)").use {
            it.bindLong(1, metadata.id.toLong())
            it.bindLong(2, metadata.lastSequenceNumber.toLong())
            it.bindText(3, metadata.lastBootId)
            it.bindLong(4, metadata.lastAppVersion.toLong())
            it.bindLong(5, metadata.lastFullScanTimestamp)
            it.step()
        }
    }
}
