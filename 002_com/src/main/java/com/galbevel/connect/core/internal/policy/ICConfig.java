/*
 * Runs a repeating background policy load on a Timer whose period comes from a stored interval in
 * minutes. checkConfig starts the timer when neither settings flag is set and cancels it
 * otherwise. updateInterval stores a new value and restarts a running timer so the new period
 * takes effect. Preference keys and the thread name come from decodeString: a pair substitution
 * over a square character grid, then an XOR with 0x359a. The static initializer fills that grid
 * before any decode runs.
 */
package com.galbevel.connect.core.internal.policy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.block.PairState;
import com.lorrivel.table.CharTable;
import com.galbevel.connect.core.internal.filemanager.download.codec.PairIndex;
import com.galbevel.connect.core.internal.keystore.Prefs;
import com.galbevel.connect.core.internal.policy.data.config.settings.PolicySettings;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import java.util.Timer;
import java.util.TimerTask;

public final class ICConfig {

    /**
     * Null means nothing is scheduled; isTimerRunning checks only this field.
     */
    private Timer timer;

    /**
     * Grid characters, mapped through CharTable.map at decode time and indexed as row * size +
     * column.
     */
    private static char[] charTable;
    private static char gridSize;

    static {
        // initTable must run before decodeString, because every decode reads charTable and
        // gridSize.
        initTable();
        View.MeasureSpec.getSize(0);
        ViewConfiguration.getLongPressTimeout();
        TextUtils.lastIndexOf("", '0');
        KeyEvent.getMaxKeyCode();
    }

    public final void updateInterval(long minutes) {
        Object[] out = new Object[1];
        decodeString((byte) (56 + ExpandableListView.getPackedPositionChild(0L)), "",
                18 - (ViewConfiguration.getJumpTapTimeout() >> 16), out);
        String intervalKey = ((String) out[0]).intern();
        // The value is stored before the restart so that startTimer's call to readInterval sees
        // the new value.
        Prefs.putLong(intervalKey, minutes);

        // Cancel and reschedule
        if (isTimerRunning()) {
            // Cancelling comes first because startTimer does nothing while a timer already exists.
            cancelTimer();
            startTimer();
        }
    }

    /**
     * Get the preferred value in minutes between policy sync checks
     * @return Returns the time interval in minutes, 0 when disabled, at least 30 otherwise; 30 if no value is set.
     */
    public static long readInterval() {
        byte shift = (byte) (55 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] out = new Object[1];
        decodeString(shift, "", 17 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), out);
        String intervalKey = ((String) out[0]).intern();
        final long prefTime = Prefs.getLong(intervalKey, 30);
        // A missing value defaults to 30, 0 means disabled, and lower values are raised. For
        // example, a stored 10 returns 30 and 45 returns 45.
        return prefTime == 0 ? 0 : (prefTime < 30 ? 30 : prefTime);
    }

    public final void checkConfig(Policy response) {
        // response must be non-null, since its settings are read without a check.
        PolicySettings settings = response.getAppIdPolicy();
        // Get policy state
        if (!settings.isFlagOne() && !settings.isFlagTwo()) {
            // A repeated check cannot stack timers, because startTimer returns early when one
            // exists.
            startTimer();
        } else if (isTimerRunning()) {
            // Cancel timer
            cancelTimer();
        }
    }

    private void startTimer() {
        if (timer == null) {
            // Get the interval in minutes
            long interval = readInterval();

            // Ignore a disabled interval
            if (interval == 0) {
                // A disabled interval leaves timer null, so isTimerRunning stays false.
                return;
            }

            // If there is no timer, create one
            Object[] out = new Object[1];
            decodeString((byte) (72 - (ViewConfiguration.getTapTimeout() >> 16)), "",
                    17 - (ViewConfiguration.getWindowTouchSlop() >> 8), out);
            timer = new Timer(((String) out[0]).intern());
            // The first load runs immediately and then repeats every interval minutes in
            // milliseconds. For example, 30 gives 1,800,000 ms.
            timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // Runs on the timer's own thread, using the context held by the PolicyManager
                    // singleton.
                    PolicyUpdateWorker.load(PolicyManager.getInstance().context);
                }
            }, 0, interval * 60 * 1000);
        }
    }

    final void cancelTimer() {
        if (timer != null) {
            // Cancel the timer and null it
            timer.cancel();
            // A cancelled java.util.Timer cannot schedule again, so clearing the field lets
            // startTimer build a fresh one.
            timer = null;
        }
    }

    /**
     * Check if the timer is running
     * @return Returns true if timer is running, otherwise false is returned.
     */
    private boolean isTimerRunning() {
        return timer != null;
    }

    static void initTable() {
        gridSize = '\ud1f9';
        charTable = new char[]{};
    }

    /**
     * Decodes an encoded string constant into out[0]
     */
    private static void decodeString(byte shift, String input, int length, Object[] out) {
        char[] source = input != null ? input.toCharArray() : null;
        PairState state = new PairState();

        char[] table = charTable;
        if (table != null) {
            char[] mapped = new char[table.length];
            for (int index = 0; index < table.length; index++) {
                mapped[index] = CharTable.map(table[index]);
            }
            table = mapped;
        }

        char size = CharTable.map(gridSize);
        // The output is sized by length, so input must supply at least length characters.
        char[] result = new char[length];

        // An odd trailing character is only shifted
        if (length % 2 != 0) {
            // For an odd length, the last character is only shifted down. For example, length 17
            // gives 8 pairs over positions 0 to 15, and position 16 is shifted alone.
            length--;
            result[length] = (char) (source[length] - shift);
        }

        if (length > 1) {
            for (state.position = 0; state.position < length; state.position += 2) {
                state.first = source[state.position];
                state.second = source[state.position + 1];
                // A pair of identical characters has no distinct grid positions, so both are just
                // shifted.
                if (state.first == state.second) {
                    result[state.position] = (char) (state.first - shift);
                    result[state.position + 1] = (char) (state.second - shift);
                } else if (ICMessageSynchronizer.locatePair(state, state, size, state, state, size, state,
                        state, size, state, state, size, state) == state.secondColumn) {
                    // When locatePair's result equals secondColumn, the first index comes from
                    // PairIndex and the second from the second character's own row and column.
                    int firstIndex = PairIndex.firstIndex(state, state, size, size, state, state, size, size,
                            state, size, state);
                    int secondIndex = state.secondRow * size + state.secondColumn;
                    result[state.position] = table[firstIndex];
                    result[state.position + 1] = table[secondIndex];
                } else if (state.firstRow == state.secondRow) {
                    // With both characters in the same row, each column moves left by one and
                    // wraps. For example, with size 5, column 0 becomes 4.
                    state.firstColumn = (state.firstColumn + size - 1) % size;
                    state.secondColumn = (state.secondColumn + size - 1) % size;
                    int firstIndex = state.firstRow * size + state.firstColumn;
                    int secondIndex = state.secondRow * size + state.secondColumn;
                    result[state.position] = table[firstIndex];
                    result[state.position + 1] = table[secondIndex];
                } else {
                    // Otherwise the two characters swap columns and keep their rows, taking the
                    // opposite corners of their rectangle.
                    int firstIndex = state.firstRow * size + state.secondColumn;
                    int secondIndex = state.secondRow * size + state.firstColumn;
                    result[state.position] = table[firstIndex];
                    result[state.position + 1] = table[secondIndex];
                }
            }
        }

        // The XOR covers every character, including a trailing odd one, and runs after
        // substitution.
        for (int index = 0; index < result.length; index++) {
            result[index] ^= 0x359a;
        }
        out[0] = new String(result);
    }
}
