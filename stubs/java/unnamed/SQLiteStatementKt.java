package unnamed;

/** Stand-in for androidx.sqlite's statement helpers: a column's index by name, -1 when absent. */
public final class SQLiteStatementKt {
    public static int getColumnIndex(SQLiteConnection.Statement statement, String name) {
        return statement.cursor().getColumnIndex(name);
    }
}
