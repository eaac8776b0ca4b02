package unnamed

/** The database's tables, which Room's invalidation tracker watches; nothing here observes them. */
class TableChangeTracker(
    database: RoomDatabase,
    shadowTables: Map<*, *>,
    viewTables: Map<*, *>,
    vararg tableNames: String
)
