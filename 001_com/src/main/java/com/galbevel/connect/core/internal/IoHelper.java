package com.galbevel.connect.core.internal;

import java.io.Closeable;

/**
 * Stream helpers.
 */
final class IoHelper {

    private IoHelper() {
    }

    /** Closes the stream, if any, and ignores a failure to close it. */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
