/*
 * Runs periodic policy refreshes on a java.util.Timer whose period comes from a stored interval in
 * minutes. PolicyManager calls applyPolicy after each accepted update, which starts the timer when
 * both settings flags are off and stops it otherwise. updateRefreshInterval saves a new interval
 * and restarts a running timer so the new period takes effect. Each tick calls
 * PolicyUpdateWorker.load with the manager's context, so PolicyManager must stay initialised while
 * the timer runs. Preference keys and the timer name are built at run time by decode.
 */
package com.galbevel.connect.core.internal.policy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.decoder.runtime.CipherState;
import com.galbevel.connect.core.internal.permission.IndexHelper;
import com.galbevel.connect.core.internal.policy.support.CharTransform;
import com.galbevel.connect.core.internal.policy.data.config.settings.PolicySettings;
import com.galbevel.connect.core.internal.preferences.PreferenceStore;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.getAppId;

public final class PolicyRefreshScheduler {
    /**
     * Non-null exactly while a refresh schedule exists; isTimerRunning, startTimer and stopTimer
     * all key off this field.
     */
    private Timer timer;
    /**
     * Set by initCipherTable from the static initializer and read by decode, which transforms a
     * copy rather than the array itself.
     */
    private static char[] cipherTable;
    private static char cipherWidth;
    // Control-flow counters; their parity selects between branches.
    private static int flowCounter;
    private static int flowState;
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        // The table must be in place before any method calls decode, so it is built here when the
        // class loads.
        initCipherTable();
        SystemClock.uptimeMillis();
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.indexOf("", "", 0);
        TypedValue.complexToFloat(0);
        int i = flowCounter + 45;
        flowState = i % 128;
    }

    public final void updateRefreshInterval(long minutes) {
        int i = 2 % 2;
        int i2 = flowCounter + 119;
        flowState = i2 % 128;
        Object[] result = new Object[1];
        decode(17 - TextUtils.indexOf("", '0', 0, 0),
                (byte) (106 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                "",
                result);
        // Only the stored value changes here; a timer that is not running picks it up the next
        // time startTimer reads getRefreshInterval.
        PreferenceStore.putLong(((String) result[0]).intern(), minutes);
        switch (isTimerRunning() ? 1 : 0) {
            case 0:
                break;
            default:
                // A running java.util.Timer keeps its original period, so it is cancelled and
                // recreated to apply the new interval, with an immediate first refresh.
                stopTimer();
                startTimer();
                int i4 = flowCounter + 109;
                flowState = i4 % 128;
                break;
        }
    }

    // Refresh interval in minutes; 0 disables refreshing, other values are raised to at least 30.
    public static long getRefreshInterval() {
        int i = 2 % 2;
        int length = 18 + (ViewConfiguration.getTouchSlop() >> 8);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] result = new Object[1];
        decode(length, (byte) (105 + (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1))), "", result);
        // 30 is the default when nothing is stored; for example a stored 10 returns 30, a stored
        // 45 returns 45, and a stored 0 returns 0.
        long interval = PreferenceStore.getLong(((String) result[0]).intern(), 30L);
        switch (interval != 0L ? 1 : 0) {
            case 1:
                if (interval < 30L) {
                    int i2 = flowState + 33;
                    flowCounter = i2 % 128;
                    if (i2 % 2 != 0) {
                        interval = 30L;
                        int unused = ((Object[]) null).length;
                    }
                    interval = 30L;
                }
                long j = interval;
                int i3 = flowState + 111;
                flowCounter = i3 % 128;
                return j;
            default:
                return 0L;
        }
    }

    public final void applyPolicy(Policy policy) {
        int i = 2 % 2;
        PolicySettings settings = policy.getAppIdPolicy();
        // The timer starts only when both isFlagOne and isFlagTwo are false; if either is true, a
        // running timer is stopped and an idle one is left idle.
        if (!settings.isFlagOne()) {
            int i2 = flowCounter + 119;
            flowState = i2 % 128;
            if (!settings.isFlagTwo()) {
                startTimer();
                return;
            }
        }
        if (isTimerRunning()) {
            int i2 = flowCounter + 21;
            flowState = i2 % 128;
            if (i2 % 2 == 0) {
                stopTimer();
                int unused = 82 / 0;
                return;
            }
            stopTimer();
        }
    }

    private void startTimer() {
        int i = 2 % 2;
        int i2 = flowState + 125;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
        // An existing timer is left as is, so repeated applyPolicy calls do not stack schedules;
        // an interval of 0 means no timer is created.
        if (this.timer == null) {
            long interval = getRefreshInterval();
            if (interval == 0L) {
                return;
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] result = new Object[1];
            decode(17 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (byte) (42 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1))),
                    "",
                    result);
            this.timer = new Timer(((String) result[0]).intern());
            // Delay 0 runs a refresh at once; the period is minutes converted to milliseconds, for
            // example 30 gives 30 * 60 * 1000 = 1,800,000 ms.
            this.timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    // The manager is looked up on every tick rather than captured, so the task
                    // uses whatever instance is current when it fires.
                    PolicyUpdateWorker.load(PolicyManager.getInstance().context);
                }
            }, 0L, interval * 60L * 1000L);
        }
        int i3 = flowCounter + 117;
        flowState = i3 % 128;
    }

    final void stopTimer() {
        int i = 2 % 2;
        int i2 = flowState + 105;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 8 / 0;
        }
        if (this.timer != null) {
            // A cancelled Timer cannot schedule new tasks, so the field is cleared and startTimer
            // builds a new one.
            this.timer.cancel();
            this.timer = null;
            int i3 = flowState + 75;
            flowCounter = i3 % 128;
        }
        int i4 = flowCounter + 109;
        flowState = i4 % 128;
    }

    private boolean isTimerRunning() {
        int i = 2 % 2;
        int i2 = flowState + 113;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int unused = 27 / 0;
        }
        if (this.timer == null) {
            int i3 = flowState + 119;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int unused = ((Object[]) null).length;
            }
            return false;
        }
        int i4 = flowState + 115;
        flowCounter = i4 % 128;
        return true;
    }

    static void initCipherTable() {
        // cipherWidth is passed through CharTransform in decode and used there as the table's row
        // width.
        cipherWidth = '\uaabc';
        cipherTable = new char[]{};
    }

    // Decodes an obfuscated string into out[0] using the cipher table.
    private static void decode(int length, byte shift, String data, Object[] out) {
        Object source = data;
        int i = 2 % 2;
        if (source != null) {
            int i2 = decodeCounter + 71;
            decodeState = i2 % 128;
            if (i2 % 2 != 0) {
                source = ((String) source).toCharArray();
                int unused = ((Object[]) null).length;
            } else {
                source = ((String) source).toCharArray();
            }
        }
        char[] input = (char[]) source;
        CipherState state = new CipherState();
        // The static table is copied through CharTransform element by element, so the shared
        // cipherTable itself is never modified.
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] transformed = new char[tableLength];
            int i3 = decodeCounter + 101;
            decodeState = i3 % 128;
            for (int index = 0; index < tableLength; index++) {
                transformed[index] = CharTransform.transform(table[index]);
            }
            table = transformed;
        }
        int count = length;
        char width = CharTransform.transform(cipherWidth);
        char[] output = new char[count];
        // With an odd length the last character has no partner and is only shifted; for example
        // length 17 decodes index 16 alone and pairs indices 0 to 15.
        if (count % 2 != 0) {
            int i4 = decodeState + 63;
            decodeCounter = i4 % 128;
            count--;
            output[count] = (char) (input[count] - shift);
        }
        if (count > 1) {
            state.position = 0;
            while (state.position < count) {
                int i5 = decodeCounter + 9;
                decodeState = i5 % 128;
                state.firstChar = input[state.position];
                state.secondChar = input[state.position + 1];
                // Characters are taken two at a time; an equal pair is shifted back by shift
                // without touching the table.
                if (state.firstChar == state.secondChar) {
                    output[state.position] = (char) (state.firstChar - shift);
                    output[state.position + 1] = (char) (state.secondChar - shift);
                } else if (getAppId.q(state, state, width, state, state, width, state, state, width, state, state, width,
                        state) == state.secondColumn) {
                    // Otherwise each pair becomes two table entries at row * width + column, using
                    // the row and column fields held in state; this case takes its first index
                    // from IndexHelper.sameColumnIndex.
                    int first = IndexHelper.sameColumnIndex(state, state, width, width, state, state, width, width,
                            state, width, state);
                    int second = state.secondRow * width + state.secondColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                } else if (state.firstRow == state.secondRow) {
                    // Same row: both columns move one step left with wrap-around, so with width 5
                    // column 0 becomes 4 and column 3 becomes 2.
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int first = state.firstRow * width + state.firstColumn;
                    int second = state.secondRow * width + state.secondColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                } else {
                    // Different rows and columns: each character keeps its row and takes the
                    // other's column.
                    int first = state.firstRow * width + state.secondColumn;
                    int second = state.secondRow * width + state.firstColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                }
                state.position += 2;
            }
        }
        for (int index = 0; index < output.length; index++) {
            // Every character, including those only shifted rather than looked up, is XORed with
            // the same constant before the string is stored in out[0].
            output[index] ^= 0x359a;
        }
        out[0] = new String(output);
    }
}
