package com.galbevel.connect.core.internal.g;

/**
 * An output that log entries are written to.
 */
public interface LogOutput {

    void log(LogSettings.LogLevel level, String tag, String message);
}
