package com.galbevel.connect.core.internal.logging.output;

import android.util.Log;

/**
 * Writes log entries to the Android log (logcat), each at its own priority.
 */
public final class ConsoleLogSink implements LogSink {

    @Override
    public void write(LogLevel level, String tag, String message) {
        switch (level) {
            case NONE:
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
            case PRODUCTION:
            case DEFAULT:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.v(tag, message);
                break;
        }
    }
}
