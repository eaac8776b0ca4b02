package unnamed

/** Stand-in for Room's open delegate: the schema version and the statements that make the tables. */
abstract class DatabaseOpenDelegate(val version: Int) {
    abstract fun createAllTables(connection: SQLiteConnection)
}
