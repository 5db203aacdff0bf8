package com.galbevel.connect.core.internal.logging;

/**
 * Log settings; its levels are handed to the log facades.
 */
public final class ICLogSettings {

    private ICLogSettings() {
    }

    public enum Level {
        DEBUG, ERROR
    }
}
