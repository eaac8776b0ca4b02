package unnamed;

import java.io.File;
import kotlin.io.FilesKt;

/** Stand-in for kotlin.io's File.extension as the decompiled Java blocks name it. */
public final class fm0 {
    public static String h0(File file) {
        return FilesKt.getExtension(file);
    }
}
