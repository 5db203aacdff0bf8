/*
 * Writes each log line to Android's Log with a priority chosen from the level, after passing both
 * tag and message through LogText.prepare.
 */
package com.galbevel.connect.core.internal.logging.sink;

import android.util.Log;

import com.galbevel.connect.core.internal.h.HelperKey;
import com.galbevel.connect.core.internal.util.LogText;

public final class AndroidLogSink implements LogSink {

    @Override
    public final void log(HelperKey level, String tag, String message) {

        String tg = LogText.prepare(tag);
        String m = LogText.prepare(message);
        // NONE writes nothing; any level not listed here falls to verbose.
        switch (level) {
            case INFO:
                Log.i(tg, m);
                break;
            case WARN:
                Log.w(tg, m);
                break;
            case ERROR:
                Log.e(tg, m);
                break;
            case DEBUG:
                Log.d(tg, m);
                break;

            case NONE:
                break;
            default:
                Log.v(tg, m);
        }


    }
}
