package com.galbevel.connect.core.internal.logging.output;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends log entries to one file a day in the log directory; the file is named by the day's
 * number since the epoch.
 */
public final class FileLogSink implements LogSink {

    private static final long DAY_MILLIS = 86400000L;

    private final File directory;

    public FileLogSink(File directory) {
        this.directory = directory;
    }

    @Override
    public synchronized void write(LogLevel level, String tag, String message) {
        if (level == LogLevel.NONE) {
            return;
        }
        long now = System.currentTimeMillis();
        File file = new File(directory, String.valueOf(now / DAY_MILLIS));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(now + " " + level.name() + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The entry is lost; logging never fails the caller.
        }
    }

    /** @return today's number of days since the epoch, the name of today's file. */
    public static long today() {
        return System.currentTimeMillis() / DAY_MILLIS;
    }

    /** @return the day that {@code file} holds, or -1 when its name is no day number. */
    public static long dayOf(File file) {
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
