// Stand-in for pickmedialib's file helper (not served by any registry): working replacement.
package com.quexin.pickmedialib;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Whether the path exists; creates nothing. */
    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
