package com.galbevel.connect.core.internal.logging;

/**
 * A log facade of the SDK over the internal logger ({@link Engine}).
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static boolean isEnabled(Object level) {
        return Engine.isLoggable(level);
    }

    public static void log(Object level, String tag, String message) {
        Engine.log(level, tag, message);
    }
}
