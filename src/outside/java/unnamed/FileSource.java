/*
 * Wraps a File by handing it to the FileHolder superclass, adding nothing of its own.
 */
package unnamed;

import java.io.File;

public final class FileSource extends FileHolder {
    public FileSource(File file) {
        super(file);
    }
}
