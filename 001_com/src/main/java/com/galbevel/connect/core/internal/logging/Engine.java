package com.galbevel.connect.core.internal.logging;

import android.content.Context;

import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.logging.output.ConsoleLogSink;
import com.galbevel.connect.core.internal.logging.output.FileLogSink;
import com.galbevel.connect.core.internal.logging.output.LogLevel;
import com.galbevel.connect.core.internal.logging.output.LogSink;
import com.galbevel.connect.core.internal.logging.settings.Level;
import com.galbevel.connect.core.internal.logging.settings.Output;

import java.io.File;

/**
 * The internal logger's state: the least level that is logged and the output, as ICLogger sets
 * them. Every log facade of the SDK (Logger, Logging, InternalLog and the others) asks it whether a
 * level is loggable and hands it the entries. Nothing is logged until an output is configured.
 */
public final class Engine {

    private static Context context;
    private static File directory;
    private static int retentionDays = 7;
    private static LogLevel minLevel = LogLevel.NONE;
    private static LogSink sink;

    private Engine() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * Sets the directory that file output writes to.
     * @throws ICException if {@code logDirectory} is no existing directory
     */
    public static void setDirectory(File logDirectory) throws ICException {
        if (logDirectory == null || !logDirectory.isDirectory()) {
            throw new ICException(ICErrorCode.InvalidParameterValue, String.valueOf(logDirectory));
        }
        directory = logDirectory;
    }

    /**
     * Starts logging entries of {@code level} and above to {@code output}. File output needs the
     * directory set by {@link #setDirectory}; without it the settings stay as they were. Starting
     * file output deletes the day files older than the retention period (at least one day).
     */
    public static synchronized void configure(Output output, Level level) {
        LogSink newSink = null;
        if (output == Output.FILE) {
            if (directory != null && directory.isDirectory()) {
                deleteExpiredFiles();
                newSink = new FileLogSink(directory);
            }
        } else {
            newSink = new ConsoleLogSink();
        }
        if (newSink != null) {
            minLevel = LogLevel.of(level);
            sink = newSink;
        }
    }

    private static void deleteExpiredFiles() {
        long oldestKept = FileLogSink.today() - Math.max(1, retentionDays);
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            long day = FileLogSink.dayOf(file);
            if (day >= 0 && day < oldestKept) {
                file.delete();
            }
        }
    }

    /** Stops logging. */
    public static synchronized void reset() {
        sink = null;
    }

    public static void setRetentionDays(int days) {
        retentionDays = days;
    }

    /** @return the directory that file output writes to. */
    public static File getOutputFile() {
        return directory;
    }

    /**
     * @param level a level or category of any of the SDK's log enums
     * @return true if an output is set and {@code level} is at least the configured level
     */
    public static boolean isLoggable(Object level) {
        return sink != null && minLevel.getPriority() <= LogLevel.of(level).getPriority();
    }

    /** A suppressed entry is never loggable. */
    public static boolean isLoggable(Object level, boolean suppressed) {
        return !suppressed && isLoggable(level);
    }

    public static synchronized void log(Object level, String tag, String message) {
        if (isLoggable(level)) {
            sink.write(LogLevel.of(level), tag, message);
        }
    }

    public static synchronized void log(Object level, String tag, String message, Throwable throwable) {
        if (isLoggable(level)) {
            sink.write(LogLevel.of(level), tag, message + '\n' + android.util.Log.getStackTraceString(throwable));
        }
    }
}
