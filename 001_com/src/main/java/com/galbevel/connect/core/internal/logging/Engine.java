package com.galbevel.connect.core.internal.logging;

import android.content.Context;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.logging.output.LogLevel;
import com.galbevel.connect.core.internal.logging.output.LogOutputType;
import com.galbevel.connect.core.internal.logging.settings.Level;
import com.galbevel.connect.core.internal.logging.settings.Output;

import java.io.File;

/**
 * {@link LogManager} under the name that ICLogger and the SDK's log facades (Logger, Logging,
 * InternalLog and the others) call: each call is handed on to it, the facades' levels and
 * categories as the {@link LogLevel} of their name.
 */
public final class Engine {

    private Engine() {
    }

    public static void init(Context appContext) {
        LogManager.init(appContext);
    }

    public static void setDirectory(File logDirectory) throws ICException {
        LogManager.setLogDirectory(logDirectory);
    }

    public static void configure(Output output, Level level) {
        LogManager.setLogSink(LogOutputType.valueOf(output.name()), LogLevel.of(level));
    }

    public static void reset() {
        LogManager.flush();
    }

    public static void setRetentionDays(int days) {
        LogManager.setRetentionDays(days);
    }

    public static File getOutputFile() {
        return LogManager.getLogDirectory();
    }

    public static boolean isLoggable(Object level) {
        return LogManager.isLoggable(LogLevel.of(level));
    }

    public static boolean isLoggable(Object level, boolean suppressed) {
        return LogManager.isLoggable(LogLevel.of(level), suppressed);
    }

    public static void log(Object level, String tag, String message) {
        LogManager.log(LogLevel.of(level), tag, message);
    }

    public static void log(Object level, String tag, String message, Throwable throwable) {
        LogManager.log(LogLevel.of(level), tag, message, throwable);
    }
}
