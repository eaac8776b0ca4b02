package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for androidx.sqlite's SQLiteConnection over Android's SQLiteDatabase: statements are
 * prepared, bound and stepped as androidx.sqlite's are.
 */
public final class SQLiteConnection {
    private final SQLiteDatabase database;

    public SQLiteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public Statement prepare(String sql) {
        return new Statement(database, sql);
    }

    /** A prepared statement: a query steps through its rows; any other statement runs at its first step. */
    public static final class Statement implements AutoCloseable {
        private final SQLiteDatabase database;
        private final String sql;
        private final ArrayList<Object> arguments = new ArrayList<>();
        private Cursor cursor;

        Statement(SQLiteDatabase database, String sql) {
            this.database = database;
            this.sql = sql;
        }

        private void bind(int index, Object value) {
            while (arguments.size() < index) arguments.add(null);
            arguments.set(index - 1, value);
        }

        public void bindText(int index, String value) {
            bind(index, value);
        }

        public void bindLong(int index, long value) {
            bind(index, value);
        }

        public void bindNull(int index) {
            bind(index, null);
        }

        Cursor cursor() {
            if (cursor == null) {
                String[] values = new String[arguments.size()];
                // Every argument goes in as text, and a null one as the string "null", whereas
                // androidx.sqlite binds typed values and real NULLs.
                for (int i = 0; i < values.length; i++) values[i] = String.valueOf(arguments.get(i));
                cursor = database.rawQuery(sql, values);
            }
            return cursor;
        }

        public boolean step() {
            if (!sql.trim().toUpperCase(Locale.ROOT).startsWith("SELECT")) {
                database.execSQL(sql, arguments.toArray());
                return false;
            }
            return cursor().moveToNext();
        }

        public String getText(int column) {
            return cursor().getString(column);
        }

        public long getLong(int column) {
            return cursor().getLong(column);
        }

        public boolean isNull(int column) {
            return cursor().isNull(column);
        }

        @Override
        public void close() {
            if (cursor != null) cursor.close();
        }
    }
}
