/*
 * Creates the three tables of the database on the given connection: downloaded_apks with one row
 * per label and version pair, installed_apps with one row per package name, and reconcile_metadata
 * keyed by an integer id.
 */
package unnamed

import pt.evdevik.apk_updater.data.local.database.LocalDataBase_Impl

/** The schema of LocalDataBase: the columns its DAOs read and write. */
class LocalDataBaseOpenDelegate(private val database: LocalDataBase_Impl) : DatabaseOpenDelegate(1) {
    /**
     * IF NOT EXISTS lets a repeated call leave existing tables and their rows as they are.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Each statement is prepared, stepped once to run it, and closed by use before the next
        // one is prepared.
        for (sql in listOf(
            "CREATE TABLE IF NOT EXISTS `downloaded_apks` (`appLabel` TEXT NOT NULL, `versionName` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `filePath` TEXT, `progress` INTEGER NOT NULL, `total` INTEGER NOT NULL, " +
                "`lastChangeTimestamp` INTEGER NOT NULL, PRIMARY KEY(`appLabel`, `versionName`))",
            "CREATE TABLE IF NOT EXISTS `installed_apps` (`packageName` TEXT NOT NULL, `appLabel` TEXT NOT NULL, " +
                "`versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                "`lastChangeOrigin` TEXT NOT NULL, `lastChangeTimestamp` INTEGER NOT NULL, " +
                "`systemSequenceNumber` INTEGER, PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `reconcile_metadata` (`id` INTEGER NOT NULL, `lastSequenceNumber` INTEGER NOT NULL, " +
                "`lastBootId` TEXT NOT NULL, `lastAppVersion` INTEGER NOT NULL, " +
                "`lastFullScanTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )) connection.prepare(sql).use { it.step() }
    }
}
