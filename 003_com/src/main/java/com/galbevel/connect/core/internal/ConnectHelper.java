/*
 * Runs one background thread that, about once every 24 hours, calls LogManager.cleanOldLogs and
 * saves the time of that run in the given SharedPreferences, so the schedule carries over between
 * starts. start launches the thread only when none is running and the preferences are non-null.
 * stop ends the thread and clears the stored preferences, after which start may launch a new one.
 * The class also forwards logging calls unchanged to the logging package's Logger.
 */
package com.galbevel.connect.core.internal;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.util.DateUtils;
import com.galbevel.connect.core.messaging.ICMessageSynchronizationPolicy;
import com.alvilin.codec.DecodeState;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;

public final class ConnectHelper {

    /**
     * Set by start and cleared by stop. Each RefreshThread copies it when constructed, so it must
     * be assigned before the thread is created, as start does.
     */
    private static SharedPreferences preferences;

    public static synchronized void start(final SharedPreferences preferences) {
        if (thread == null && preferences != null) {

            ConnectHelper.preferences = preferences;

            thread = new RefreshThread();
            thread.start();
        }
    }

    public static synchronized void stop() {
        if (thread != null) {
            thread.terminate();
            thread = null;

            preferences = null;
        }
    }

    /**
     * Non-null from start until stop; start checks it so that a second call does not launch a
     * second thread.
     */
    private static RefreshThread thread;

    final static class RefreshThread extends Thread {

        /**
         * Read and written only through the synchronized isRunning and terminate, so the loop sees
         * the change that terminate makes.
         */
        private boolean running;

        // Kept from start(): stop() clears the static preferences while this thread may still run.
        private final SharedPreferences prefs = preferences;

        private java.util.Date nextRun;
        private java.util.Date lastSync;

        private RefreshThread() {
            this.running = true;
        }

        private synchronized boolean isRunning() {
            return this.running;
        }

        public final synchronized void terminate() {
            running = false;
            // Clearing the flag before interrupting means the woken loop finds it false and exits
            // instead of sleeping again.
            interrupt();
        }

        @Override
        public final void run() {

            // Reads the last run time under a key built by decode. This read and both writes below
            // must produce the same key string for the saved time to be found on the next start.
            lastSync = DateUtils.parse(prefs.getString(decode("", 13417 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), ""));
            // If parsing gives null, the current time is stored, so a first start waits a full 24
            // hours before cleaning.
            if (null == lastSync) {
                lastSync = new java.util.Date();
                prefs.edit().putString(decode("", 13417 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), DateUtils.format(lastSync)).commit();
            }

            // If the saved time is over 24 hours old, nextRun is already past and the first loop
            // pass cleans at once.
            nextRun = DateUtils.addHours(lastSync, 24);

            java.util.Date now;
            while (isRunning()) {
                if ((now = new java.util.Date()).after(nextRun)) {
                    LogManager.cleanOldLogs();

                    // The schedule restarts from the actual run time, not the old nextRun, so a
                    // late run pushes every later run back.
                    lastSync = now;
                    nextRun = DateUtils.addHours(lastSync, 24);

                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // The new run time is saved before sleeping, so a restart after this point
                    // schedules from this run.
                    prefs.edit().putString(decode("", 13417 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern(), DateUtils.format(lastSync)).commit();
                }

                try {
                    // Sleeps until 100 ms past nextRun; for example, with nextRun 10 s ahead it
                    // sleeps 10,100 ms. Right after a run nextRun is 24 hours ahead, so the delay
                    // is never negative.
                    Thread.sleep(100L + nextRun.getTime() - now.getTime());

                } catch (InterruptedException ie) {
                    // Interrupted by terminate(); the loop condition decides whether to stop
                }
            }
        }

        // Decodes an obfuscated string constant with the given key
        private static String decode(String encoded, int key) {
            // Each char is passed with the shared state to getClientKey.t and XORed with a mask
            // derived from stringKey. The second pass keeps the low 16 bits of each result as a
            // char. Both loops rely on ICMessageSynchronizationPolicy.step to advance state.index.
            char[] chars = encoded.toCharArray();
            DecodeState state = new DecodeState();
            state.key = key;
            long[] codes = new long[chars.length];
            state.index = 0;
            while (state.index < chars.length) {
                codes[state.index] = getClientKey.t(chars[state.index], state, state) ^ (stringKey ^ 0x695ba4e5fa9c2b92L);
                ICMessageSynchronizationPolicy.step(state, state);
            }
            char[] result = new char[codes.length];
            state.index = 0;
            while (state.index < chars.length) {
                result[state.index] = (char) (int) codes[state.index];
                ICMessageSynchronizationPolicy.step(state, state);
            }
            return new String(result);
        }

        /**
         * Used only in the XOR mask that decode applies to each char.
         */
        private final static long stringKey;

        static {
            stringKey = -382295450393086920L;
        }
    }

    // The log facade's checks, under the name its monitoring and service callers use.
    public static boolean isEnabled(Object level, boolean suppressed) {
        return com.galbevel.connect.core.internal.logging.Logger.isEnabled(level, suppressed);
    }

    /**
     * Delegates without checking isEnabled first.
     */
    public static void log(Object level, String tag, String message) {
        com.galbevel.connect.core.internal.logging.Logger.log(level, tag, message);
    }

    public static void log(Object level, String tag, String message, Throwable throwable) {
        com.galbevel.connect.core.internal.logging.Logger.log(level, tag, message, throwable);
    }

    public static void logException(Object level, String tag, String message, Throwable throwable) {
        com.galbevel.connect.core.internal.logging.Logger.logException(level, tag, message, throwable);
    }
}
