/*
 * Reads and writes downloaded_apks rows as DownloadEntity through prepared SQL statements, each
 * run inside a database.performSuspending call. The read passes the flags (true, false) and the
 * three writes pass (false, true). Each statement is closed by use once it has been stepped.
 */
package unnamed

/** The queries over downloaded_apks. */
class ApkDao(private val database: RoomDatabase) {
    /**
     * Column indexes are looked up by name once, before stepping, so the order of SELECT * columns
     * does not matter. An empty table gives an empty list.
     */
    suspend fun getDownloads(): List<DownloadEntity> = database.performSuspending(true, false) { connection ->
        connection.prepare("SELECT * FROM downloaded_apks").use { statement ->
            val column = listOf("appLabel", "versionName", "state", "filePath", "progress", "total", "lastChangeTimestamp")
                .map { SQLiteStatementKt.getColumnIndex(statement, it) }
            buildList {
                while (statement.step()) {
                    add(
                        DownloadEntity(
                            statement.getText(column[0]), statement.getText(column[1]), statement.getText(column[2]),
                            if (statement.isNull(column[3])) null else statement.getText(column[3]),
                            statement.getLong(column[4]), statement.getLong(column[5]), statement.getLong(column[6])
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes every version stored under the label. If no row matches, nothing happens and no
     * error is raised.
     */
    suspend fun deleteByLabel(label: String) = database.performSuspending(false, true) { connection ->
        connection.prepare("DELETE FROM downloaded_apks WHERE appLabel = ?").use {
            it.bindText(1, label)
            it.step()
        }
    }

    suspend fun upsert(download: DownloadEntity) = database.performSuspending(false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO downloaded_apks VALUES (?, ?, ?, ?, ?, ?, ?)").use {
            it.bindText(1, download.appLabel)
            it.bindText(2, download.versionName)
            it.bindText(3, download.state)
            // filePath is the only nullable column, so a null becomes SQL NULL here and is read
            // back as null by getDownloads' isNull check.
            if (download.filePath == null) it.bindNull(4) else it.bindText(4, download.filePath)
            it.bindLong(5, download.progress)
            it.bindLong(6, download.total)
            it.bindLong(7, download.lastChangeTimestamp)
            it.step()
        }
    }

    /**
     * Unlike deleteByLabel, this removes only the row for one label and version.
     */
    suspend fun delete(label: String, version: String) = database.performSuspending(false, true) { connection ->
        connection.prepare("DELETE FROM downloaded_apks WHERE appLabel = ? AND versionName = ?").use {
            it.bindText(1, label)
            it.bindText(2, version)
            it.step()
        }
    }
}
