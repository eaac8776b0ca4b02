/*
 * Describes a closeable database helper that exposes its name, a write-ahead logging switch and
 * the wr0 database handle.
 */
package unnamed;

import java.io.Closeable;

public interface SqlOpenHelper extends Closeable {
    String getDatabaseName();
    void setWriteAheadLoggingEnabled(boolean enabled);

    wr0 getDatabase();
}
