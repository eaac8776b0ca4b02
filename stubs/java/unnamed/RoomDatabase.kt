package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for Room's RoomDatabase over Android's SQLite: it opens the database that the generated
 * subclass describes and runs its DAOs' statements.
 */
abstract class RoomDatabase {
    private lateinit var helper: SQLiteOpenHelper

    abstract fun clearTables()
    abstract fun createMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*>
    abstract fun createTableTracker(): TableChangeTracker
    abstract fun createOpenDelegate(): DatabaseOpenDelegate
    abstract fun getMigrationSpecClasses(): Set<*>
    abstract fun getDaoTypeRequirements(): LinkedHashMap<*, *>

    /** Opens the database file [name], making its tables when it is new. */
    fun init(context: Context, name: String) {
        val delegate = createOpenDelegate()
        helper = object : SQLiteOpenHelper(context, name, null, delegate.version) {
            override fun onCreate(db: SQLiteDatabase) = delegate.createAllTables(SQLiteConnection(db))
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /** Room refuses to query on the main thread. */
    fun verifyThread() {
        check(Looper.getMainLooper()?.isCurrentThread != true) { "Cannot access the database on the main thread" }
    }

    /** Room refuses some calls inside a transaction. */
    fun verifyTransaction() {
        check(!helper.writableDatabase.inTransaction()) { "Cannot run this inside a transaction" }
    }

    /** Runs [block] over the connection off the main thread, in a transaction when asked. */
    suspend fun <R> performSuspending(readOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        withContext(Dispatchers.IO) {
            val database = helper.writableDatabase
            if (!inTransaction) return@withContext block(SQLiteConnection(database))
            database.beginTransaction()
            try {
                block(SQLiteConnection(database)).also { database.setTransactionSuccessful() }
            } finally {
                database.endTransaction()
            }
        }
}
