/*
 * Runs a background thread that calls LogManager.cleanOldLogs at most once per 24 hours and saves
 * the time of the last run in SharedPreferences, so the interval carries over between starts.
 * start() stores the preferences and launches a single Worker, and stop() ends it and clears both
 * static fields. On startup the Worker reads the saved date and works out the next due time. It
 * then sleeps until that time, wakes to run the cleanup and saves the new date. The preference key
 * is built at runtime by decode() from a seed.
 */
package com.galbevel.connect.core.internal.timer;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.decoder.state.Cursor;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.logging.LogManager;
import com.galbevel.connect.core.internal.util.DateUtils;

import java.util.Date;

public final class logging {
    private static SharedPreferences preferences;
    /**
     * A non-null value makes further start() calls no-ops until stop() clears it.
     */
    private static Worker worker;

    /**
     * Start the daily worker
     *
     * @param pref Application SharePreference values
     */
    public static synchronized void start(SharedPreferences pref) {
        if (worker == null && pref != null) {
            // Must be assigned before the Worker is constructed, because the Worker copies this
            // field when it is built.
            preferences = pref;
            worker = new Worker();
            worker.start();
        }
    }

    /**
     * Stop the daily worker.
     */
    public static synchronized void stop() {
        if (worker == null) {
            return;
        }
        // Stop returns without joining, so a cleanup already in progress may still finish after
        // this call.
        worker.stopThread();
        worker = null;
        preferences = null;
    }

    /**
     * Implemented in the native library.
     */
    public static native void E(Object obj, Object obj2);

    /**
     * Static call to load native library
     */
    static {
        System.loadLibrary("");
    }

    /**
     * Worker thread that runs the daily job once every 24 hours and stores the date of the last run
     */
    final static class Worker extends Thread {
        /**
         * Only read or written under the Worker's monitor (isRunning, stopThread), so the change
         * made by stopThread is visible to the loop.
         */
        private boolean running = true;
        // Kept from start(): stop() clears the static preferences while this thread may still run.
        private final SharedPreferences prefs = preferences;
        private Date lastDate;
        private Date nextDate;
        private static long cipherKey;
        private static int branchCounter;
        private static int branchSelector;
        private static int decodeCounter = 0;
        private static int decodeSelector = 1;

        static {
            branchCounter = 0;
            branchSelector = 1;
            initKey();
            ViewConfiguration.getKeyRepeatTimeout();
            branchSelector = (branchCounter + 67) % 128;
        }

        private Worker() {
        }

        public final synchronized void stopThread() {
            branchSelector = (branchCounter + 37) % 128;
            // Cleared before the interrupt, so the interrupted sleep loops back to isRunning and
            // sees false.
            running = false;
            interrupt();
        }

        @Override
        public final void run() {
            branchCounter = (branchSelector + 41) % 128;
            Object[] readKey = new Object[1];
            // resolveOpacity returns 0 for two equal inputs, so the seed is 5711, the same seed
            // the write paths use.
            decode("", 5711 - Drawable.resolveOpacity(0, 0), readKey);
            lastDate = DateUtils.parseDate(prefs.getString(((String) readKey[0]).intern(), ""));
            // With no date read, the current time becomes the baseline and is saved, so the first
            // cleanup is due 24 hours from now.
            if (lastDate == null) {
                lastDate = new Date();
                float complexToFloat = TypedValue.complexToFloat(0);
                Object[] writeKey = new Object[1];
                // complexToFloat(0) is 0.0, which picks the middle branch, so the seed stays 5711
                // and the key matches the read above.
                decode("", 5711 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), writeKey);
                prefs.edit().putString(((String) writeKey[0]).intern(), DateUtils.formatDate(lastDate)).commit();
            }
            nextDate = DateUtils.addHours(lastDate, 24);
            while (isRunning()) {
                Date date = new Date();
                // The test is strictly after, and the extra 100 ms on each sleep puts the wake-up
                // just past nextDate, so it succeeds.
                if (date.after(nextDate)) {
                    LogManager.cleanOldLogs();
                    lastDate = date;
                    nextDate = DateUtils.addHours(lastDate, 24);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] updateKey = new Object[1];
                    // Scroll friction is positive, so 5712 - 1 gives seed 5711 again and the same
                    // key is updated.
                    decode("", 5712 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), updateKey);
                    prefs.edit().putString(((String) updateKey[0]).intern(), DateUtils.formatDate(lastDate)).commit();
                    branchSelector = (branchCounter + 87) % 128;
                }
                try {
                    // For example, after a run at time T, nextDate is T+24h, so the sleep is 24h
                    // plus 100 ms. The difference is never negative, because nextDate is moved
                    // forward whenever date passes it.
                    Thread.sleep((nextDate.getTime() - date.getTime()) + 100);
                } catch (InterruptedException e) {
                    // An interrupt from stopThread ends the sleep early, and continue returns to
                    // the isRunning check.
                    continue;
                }
                branchSelector = (branchCounter + 9) % 128;
            }
        }

        private synchronized boolean isRunning() {
            branchCounter = (branchSelector + 103) % 128;
            boolean result = running;
            branchCounter = (branchSelector + 47) % 128;
            return result;
        }

        static void initKey() {
            cipherKey = -4031186876733557500L;
        }

        /**
         * Decodes an obfuscated string and stores it in result[0].
         */
        private static void decode(String encoded, int seed, Object[] result) {
            Object source = encoded;
            if (source != null) {
                int flow = decodeCounter + 15;
                decodeSelector = flow % 128;
                if (flow % 2 == 0) {
                    source = ((String) source).toCharArray();
                    int trap = 32 / 0;
                } else {
                    source = ((String) source).toCharArray();
                }
            }
            char[] chars = (char[]) source;
            Cursor cursor = new Cursor();
            cursor.seed = seed;
            // Each input char goes through CharCipher.transform and is XORed with a value derived
            // from cipherKey. The second loop narrows each long back to a char, keeping the low 16
            // bits. The result goes into result[0] because the method has no return value.
            long[] mixed = new long[chars.length];
            cursor.position = 0;
            while (cursor.position < chars.length) {
                mixed[cursor.position] = CharCipher.transform(chars[cursor.position], cursor, cursor)
                        ^ (cipherKey ^ 0xf0ab643811c7d091L);
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
            }
            char[] decoded = new char[mixed.length];
            cursor.position = 0;
            while (cursor.position < chars.length) {
                decoded[cursor.position] = (char) (int) mixed[cursor.position];
                org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(cursor, cursor);
                decodeSelector = (decodeCounter + 83) % 128;
            }
            result[0] = new String(decoded);
        }
    }

}
