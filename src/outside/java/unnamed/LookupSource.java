package unnamed;

/**
 * find returns the SQLiteConnection for a path, and isReady reports readiness.
 */
public interface LookupSource {

  SQLiteConnection find(String path);

  boolean isReady();
}
