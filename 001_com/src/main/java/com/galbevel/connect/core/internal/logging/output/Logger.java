package com.galbevel.connect.core.internal.logging.output;

/**
 * [Internal] Logger interface.
 */
public interface Logger {

	/**
	 * Create a log entry.
	 *
	 * @param logLevel Log level
	 * @param tag      Log tag
	 * @param message  Log message
	 */
	void log(LogLevel logLevel, String tag, String message);
}
