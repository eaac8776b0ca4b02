/*
 * A closable session that reports whether it is closed and prepares destinations.
 */
package unnamed;

public interface ClientSession extends AutoCloseable {

    boolean isClosed();

    ge2 prepare(String destinationUri);
}
