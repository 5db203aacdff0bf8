package com.galbevel.connect.core.internal.util;

import com.galbevel.connect.core.internal.DateConverter;

import java.io.File;

/**
 * File checks of the log manager, the log sink and the download engine. They are the file helpers
 * that DateConverter holds, under the names these callers use.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isValidDirectory(File directory) {
        return DateConverter.isExistingDirectory(directory);
    }

    /** The named file in the directory, or null when the directory does not exist. */
    public static File getFile(File directory, String name) {
        return DateConverter.childFile(directory, name);
    }

    /** Deletes the file or directory at the path; true when nothing is left there. */
    public static boolean delete(String path) {
        return DateConverter.deletePath(path);
    }
}
