package com.galbevel.connect.core.internal.logging.output;

/**
 * Provides a common interface for logging implementations.
 */
public interface Logger {
    /**
     * Prints a logged item to the appropriate output channel.
     * @param level The severity of the message, and how it should be handled
     * @param tag The identifying name of the log message
     * @param message The content to be logged
     */
    void log(LogLevel level, String tag, String message);
}
