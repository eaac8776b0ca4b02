/*
 * Interface for anything that hands out a SQLiteConnection through getDatabase.
 */
package unnamed;

public interface DatabaseProvider {
    SQLiteConnection getDatabase();
}
