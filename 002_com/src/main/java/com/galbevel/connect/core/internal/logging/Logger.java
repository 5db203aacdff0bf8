package com.galbevel.connect.core.internal.logging;

/**
 * A log facade of the SDK over the internal logger ({@link Engine}).
 */
public final class Logger {

    private Logger() {
    }

    public static boolean isEnabled(Object level) {
        return Engine.isLoggable(level);
    }

    public static boolean isEnabled(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static boolean isEnabledWithFlag(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static boolean isLoggable(Object level) {
        return Engine.isLoggable(level);
    }

    public static boolean isLoggable(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static void log(Object level, String tag, String message) {
        Engine.log(level, tag, message);
    }

    public static void log(Object level, String tag, String message, Throwable throwable) {
        Engine.log(level, tag, message, throwable);
    }

    public static void logError(Object level, String tag, String message, Throwable throwable) {
        Engine.log(level, tag, message, throwable);
    }

    public static void logException(Object level, String tag, String message, Throwable throwable) {
        Engine.log(level, tag, message, throwable);
    }

    public static void logWithError(Object level, String tag, String message, Throwable throwable) {
        Engine.log(level, tag, message, throwable);
    }

    /** Whether debug entries of {@code tag} are logged. */
    public static boolean isDebugEnabled(Object tag) {
        return Engine.isLoggable(tag);
    }

    public static boolean isEnabledOrDefault(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }
}
