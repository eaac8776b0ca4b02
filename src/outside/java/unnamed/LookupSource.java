package unnamed;

/**
 * find returns the HttpSession for a path, and isReady reports readiness.
 */
public interface LookupSource {

  HttpSession find(String path);

  boolean isReady();
}
