package com.galbevel.connect.core.internal.logging;

/**
 * A log facade of the SDK over the internal logger ({@link Engine}).
 */
public final class HelperLogger {

    private HelperLogger() {
    }

    public static boolean isEnabled(Object level, boolean suppressed) {
        return Engine.isLoggable(level, suppressed);
    }

    public static void log(Object level, String tag, String message) {
        Engine.log(level, tag, message);
    }

    public static void log(Object level, String tag, String message, Throwable throwable) {
        Logger.log(level, tag, message, throwable);
    }
}
