/*
 * Holds a database handle and a cache, and runs a table query through k73.T, casting the result to
 * a List.
 */
package unnamed;

import java.util.List;

public final class DatabaseQuery {

  public final gd2 database;
  public final LruCache cache;
  
  public DatabaseQuery(gd2 database) {
    this.database = database;
    cache = new LruCache(0);
  }

  public final List query(String table) {
    QueryArgs args = new QueryArgs(table, 3);
    return (List) k73.T(database, true, false, args);
  }
}
