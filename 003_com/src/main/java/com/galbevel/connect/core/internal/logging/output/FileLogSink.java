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
        File file = new File(directory, String.valueOf(now / 86400000L));
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(now + " " + level.name() + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The entry is lost; logging never fails the caller.
        }
    }
}
