/*
 * Writes each entry to android.util.Log at the priority matching its LogLevel, after passing both
 * tag and message through LogText.prepare; NONE writes nothing.
 */
package com.galbevel.connect.core.internal.logging.output;

import android.util.Log;

import com.galbevel.connect.core.internal.util.LogText;

/**
 * AndroidLogger is an implementation of {@link Logger} using the standard Android logging Api.
 */
public final class AndroidLogger implements Logger {

	@Override
	public final void log(LogLevel logLevel, String tag, String message) {
		String tagForLog = LogText.prepare(tag);
		String messageForLog = LogText.prepare(message);
		switch (logLevel) {
			// Any level without a case of its own is written as verbose.
			default:
				Log.v(tagForLog, messageForLog);
				break;
			case DEBUG:
				Log.d(tagForLog, messageForLog);
				break;
			case INFO:
				Log.i(tagForLog, messageForLog);
				break;
			case WARN:
				Log.w(tagForLog, messageForLog);
				break;
			case ERROR:
				Log.e(tagForLog, messageForLog);
				break;
			case NONE:
				break;
		}
	}
}
