/*
 * Forwards each log call to android.util.Log, choosing the Log method by severity, after passing
 * both tag and message through LogText.prepare; the NONE level writes nothing.
 */
package com.galbevel.connect.core.internal.logging.output;

import android.util.Log;

import com.galbevel.connect.core.internal.util.LogText;

/**
 * Prints log items using {@link Log}
 */
public final class LogPrinter implements Logger {
    @Override
    public final void log(LogLevel level, String tag, String message) {
        String safeTag = LogText.prepare(tag);
        String safeMessage = LogText.prepare(message);
        // Any level without its own case falls to default and is written at verbose priority;
        // where the default label sits in the source does not change which case matches.
        switch (level) {
            case NONE:
                break;
            default:
                Log.v(safeTag, safeMessage);
                break;
            case DEBUG:
                Log.d(safeTag, safeMessage);
                break;
            case INFO:
                Log.i(safeTag, safeMessage);
                break;
            case WARN:
                Log.w(safeTag, safeMessage);
                break;
            case ERROR:
                Log.e(safeTag, safeMessage);
                break;
        }
    }
}
