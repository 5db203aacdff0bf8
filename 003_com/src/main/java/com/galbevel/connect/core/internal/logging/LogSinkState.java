package com.galbevel.connect.core.internal.logging;

import android.content.SharedPreferences;

/**
 * Whether a log sink is on, and the logger preferences that it was turned on with.
 */
final class LogSinkState {

    private static SharedPreferences activePrefs;

    private LogSinkState() {
    }

    static void activate(SharedPreferences prefs) {
        activePrefs = prefs;
    }

    static void deactivate() {
        activePrefs = null;
    }
}
