package com.galbevel.connect.core.internal.logging;

/**
 * A log facade of the SDK over the internal logger ({@link Engine}).
 */
public final class Logging {

    private Logging() {
    }

    public static boolean isEnabled(Object level) {
        return Engine.isLoggable(level);
    }

    public static boolean isEnabled(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static boolean isLoggable(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static void log(Object level, String tag, String message) {
        Engine.log(level, tag, message);
    }

    public static void logException(Object level, String tag, String message, Throwable throwable) {
        Engine.log(level, tag, message, throwable);
    }

    public static boolean shouldLog(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }
}
