package com.galbevel.connect.core.internal.debug;

import android.util.Log;

import com.galbevel.connect.core.internal.debug.channel.TraceChannel;

/**
 * Writes debug traces to a channel while debug tracing is on.
 */
public final class DebugGate {

    private static volatile boolean enabled;

    private DebugGate() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled(TraceChannel channel, boolean verbose) {
        return enabled && channel != null;
    }

    public static void write(TraceChannel channel, String tag, String message) {
        if (isEnabled(channel, true)) {
            Log.d(tag, message);
        }
    }
}
