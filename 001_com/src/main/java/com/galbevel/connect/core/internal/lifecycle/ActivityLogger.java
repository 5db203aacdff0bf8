/*
 * Logs each activity lifecycle transition. Each callback checks a Logger flag for lifecycle
 * logging, builds a log tag and a message prefix with decode, appends the activity's class name
 * and passes the text to Logger.log. onActivityCreated logs under LogCategory.CREATION and the
 * others under LogCategory.LIFECYCLE. The static initializer sets the table and width that decode
 * reads, and it runs when the class loads, before any callback. The callbacks and decode step
 * static counters modulo 128, and the parity of each step picks between branches.
 */
package com.galbevel.connect.core.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.table.CipherState;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogCategory;
import com.galbevel.connect.core.internal.permission.Outcome;

import org.eclipse.paho.client.mqttv3.allowUnencryptedDatabaseFallback;

/**
 * The class holds no instance fields, so every instance reads and writes the same static counters
 * and table below.
 */
public class ActivityLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Character grid read by decode. Each call copies and remaps it into a new array, so this
     * field itself is never modified.
     */
    private static char[] cipherTable;
    /**
     * Row width of the grid once remapped in decode. A grid position becomes an array index as row
     * * width + column.
     */
    private static char encodedWidth;
    /**
     * Counter pair stepped by the callbacks. Each update adds a constant to one counter and stores
     * the sum modulo 128 in the other, so both stay in 0..127.
     */
    private static int branchSeed;
    private static int branchState;
    /**
     * Separate counter pair used only by decode and stepped the same way.
     */
    private static int decodeSeed = 0;
    private static int decodeState = 1;

    static {
        // Starting from 0 and 1, the step below gives 1 + 101 = 102, so branchSeed is 102 when the
        // first callback runs.
        branchSeed = 0;
        branchState = 1;
        // Must run before decode can be called, because decode reads both fields it assigns.
        initCipherTable();
        Color.alpha(0);
        ExpandableListView.getPackedPositionForGroup(0);
        int step = branchState + 101;
        branchSeed = step % 128;
        if (step % 2 != 0) {}
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int filler = 2 % 2;
        // With branchSeed at 102 after class loading, the step is 169. That is odd, so the else
        // branch checks the flag, and branchState becomes 169 % 128 = 41.
        int step = branchSeed + 67;
        branchState = step % 128;
        if (step % 2 == 0) {
            boolean enabled = Logger.isEnabled(LogCategory.LIFECYCLE);
            try {
                int trap = ((Object[]) null).length;
                if (!enabled) {
                    return;
                }
            } catch (Throwable e) {
                throw e;
            }
        } else if (!Logger.isEnabled(LogCategory.LIFECYCLE)) {
            return;
        }
        // Created activities go under CREATION, unlike the LIFECYCLE category used by the other
        // callbacks.
        LogCategory category = LogCategory.CREATION;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        double quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] tagResult = new Object[1];
        // The offset is 46 adjusted by the sign of the CPU time, so a positive reading gives 47.
        // convertQuartSecToDecDegrees(0) yields 0.0, which leaves the length at 33.
        decode((byte) (46 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                33 - (quarterSeconds > 0.0 ? 1 : quarterSeconds == 0.0 ? 0 : -1),
                "",
                tagResult);
        // decode returns its text through the one-element array. Interning gives the canonical
        // String instance for the tag.
        String tag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] prefixResult = new Object[1];
        decode((byte) (116 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                19 + (byte) KeyEvent.getModifierMetaStateMask(),
                "",
                prefixResult);
        // The message is the decoded prefix followed by the activity's fully qualified class name.
        Logger.log(category, tag,
                builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName()).toString());
        int endStep = branchSeed + 47;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {}
        int fillerEnd = 2 % 2;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int filler = 2 % 2;
        int step = branchSeed + 15;
        branchState = step % 128;
        if (step % 2 == 0) {}
        // When lifecycle logging is off, all decoding and string building is skipped, and only the
        // counter update runs.
        if (Logger.isEnabled(LogCategory.LIFECYCLE)) {
            LogCategory category = LogCategory.LIFECYCLE;
            Object[] tagResult = new Object[1];
            decode((byte) (46 - TextUtils.lastIndexOf("", '0')), 33 - TextUtils.indexOf("", ""),
                    "",
                    tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixResult = new Object[1];
            decode((byte) (109 + View.MeasureSpec.makeMeasureSpec(0, 0)),
                    18 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    "",
                    prefixResult);
            Logger.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName())
                    .toString());
            int endStep = branchSeed + 115;
            branchState = endStep % 128;
            if (endStep % 2 == 0) {
                int fillerEnd = 3 * 5;
            } else {
                int fillerEnd = 2 % 2;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int filler = 2 % 2;
        if (Logger.isEnabled(LogCategory.LIFECYCLE)) {
            LogCategory category = LogCategory.LIFECYCLE;
            Object[] tagResult = new Object[1];
            decode((byte) (48 + ImageFormat.getBitsPerPixel(0)), 33 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    "",
                    tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            long threadTimeMillis = SystemClock.currentThreadTimeMillis();
            Object[] prefixResult = new Object[1];
            // The comparison is against -1, not 0. A thread time of -1 gives 98, anything below
            // gives 99, and a positive reading gives 97.
            decode((byte) (98 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1)),
                    18 + TextUtils.getOffsetBefore("", 0),
                    "",
                    prefixResult);
            Logger.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName())
                    .toString());
            int innerStep = branchSeed + 7;
            branchState = innerStep % 128;
            if (innerStep % 2 != 0) {
                int fillerInner = 2 % 2;
            } else {
                int fillerInner = 2 << 3;
            }
        }
        // This closing step runs whether or not logging was enabled, so branchState advances on
        // every resume.
        int endStep = branchSeed + 97;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int trap = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        int filler = 2 % 2;
        int step = branchSeed + 9;
        branchState = step % 128;
        if (step % 2 == 0) {}
        if (Logger.isEnabled(LogCategory.LIFECYCLE)) {
            LogCategory category = LogCategory.LIFECYCLE;
            Object[] tagResult = new Object[1];
            decode((byte) (47 + TextUtils.getOffsetBefore("", 0)), 33 - TextUtils.indexOf("", ""),
                    "",
                    tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixResult = new Object[1];
            decode((byte) (30 + ImageFormat.getBitsPerPixel(0)),
                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    "",
                    prefixResult);
            Logger.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName())
                    .toString());
        }
        int endStep = branchSeed + 61;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int trap = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int filler = 2 % 2;
        // Unlike most callbacks, this one reads branchState and writes branchSeed, which reverses
        // the direction of the counter update.
        int step = branchState + 119;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            if (!Logger.isEnabled(LogCategory.LIFECYCLE)) {
                return;
            }
        } else {
            boolean enabled = Logger.isEnabled(LogCategory.LIFECYCLE);
            try {
                int trap = 88 / 0;
                if (!enabled) {
                    return;
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        LogCategory category = LogCategory.LIFECYCLE;
        Object[] tagResult = new Object[1];
        decode((byte) (47 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)), 34 + TextUtils.indexOf("", '0'),
                "",
                tagResult);
        String tag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] prefixResult = new Object[1];
        decode((byte) (36 - TextUtils.getCapsMode("", 0, 0)),
                18 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                "",
                prefixResult);
        Logger.log(category, tag,
                builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName()).toString());
        int endStep = branchSeed + 93;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            int fillerEnd = 3 >> 5;
        } else {
            int fillerEnd = 2 % 2;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int filler = 2 % 2;
        int step = branchSeed + 95;
        branchState = step % 128;
        if (step % 2 == 0) {}
        // This callback gates on isEnabledWithFlag with true instead of isEnabled; it is the only
        // callback here that does.
        if (Logger.isEnabledWithFlag(LogCategory.LIFECYCLE, true)) {
            LogCategory category = LogCategory.LIFECYCLE;
            Object[] tagResult = new Object[1];
            decode((byte) (47 - View.getDefaultSize(0, 0)), 33 - Color.red(0),
                    "",
                    tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] prefixResult = new Object[1];
            // A positive elapsed-realtime reading raises the offset base of 14 to 15.
            decode((byte) (14 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    24 + (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    "",
                    prefixResult);
            Logger.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName())
                    .toString());
        }
        int endStep = branchSeed + 81;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {}
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int filler = 2 % 2;
        int step = branchSeed + 87;
        branchState = step % 128;
        if (step % 2 == 0) {}
        if (Logger.isEnabled(LogCategory.LIFECYCLE)) {
            LogCategory category = LogCategory.LIFECYCLE;
            Object[] tagResult = new Object[1];
            decode((byte) (47 + TextUtils.indexOf("", "", 0, 0)),
                    33 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    "",
                    tagResult);
            String tag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixResult = new Object[1];
            decode((byte) (1 + KeyEvent.getDeadChar(0, 0)), 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    "",
                    prefixResult);
            Logger.log(category, tag,
                    builder.append(((String) prefixResult[0]).intern()).append(activity.getClass().getName())
                    .toString());
            // Inside the logged branch the counters are stepped in the opposite direction, before
            // the closing step below reads branchSeed.
            int innerStep = branchState + 99;
            branchSeed = innerStep % 128;
            if (innerStep % 2 != 0) {}
            int fillerInner = 2 % 2;
        }
        int endStep = branchSeed + 27;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int trap = 94 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Called from the static initializer. It assigns the table and width that every decode call
     * reads.
     */
    static void initCipherTable() {
        encodedWidth = '\u9e2f';
        cipherTable = new char[]{};
    }

    // Decodes an encoded string with the cipher table and stores the text in result[0].
    private static void decode(byte offset, int length, String encoded, Object[] result) {
        // A null input leaves chars null. Otherwise both parity branches convert the string to a
        // char array with the same call.
        Object source = encoded;
        Object[] output = result;
        int filler = 2 % 2;
        // decode steps its own counter pair on entry, independently of the callbacks' counters.
        int step = decodeSeed + 43;
        decodeState = step % 128;
        if (step % 2 == 0) {}
        if (source != null) {
            int sourceStep = decodeState + 89;
            decodeSeed = sourceStep % 128;
            if (sourceStep % 2 != 0) {
                source = ((String) source).toCharArray();
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = ((String) source).toCharArray();
            }
        }
        char[] chars = (char[]) source;
        // Per-call scratch record for the pair position, the two characters being decoded and the
        // row and column fields read below.
        CipherState state = new CipherState();
        char[] table = cipherTable;
        if (table != null) {
            int tableStep = decodeState + 1;
            decodeSeed = tableStep % 128;
            if (tableStep % 2 != 0) {}
            // Each entry is remapped into a fresh array, so the lookups below use the remapped
            // copy and cipherTable stays as it was across calls.
            char[] original = table;
            int tableLength = original.length;
            char[] decodedTable = new char[tableLength];
            int index = 0;
            while (index < tableLength) {
                decodedTable[index] = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(original[index]);
                index++;
            }
            table = decodedTable;
            int fillerTable = 2 % 2;
        }
        int remaining = length;
        // The width goes through the same remapping as the table entries before it is used in
        // index arithmetic.
        char width = org.eclipse.paho.client.mqttv3.internal.c.getServerDomain.D(encodedWidth);
        char[] decoded = new char[remaining];
        // With an odd length, one character has no partner. The last character is shifted down by
        // offset alone and left out of the pair loop; for example, length 7 decodes index 6 here,
        // and the loop below handles pairs 0-1, 2-3 and 4-5.
        if (remaining % 2 != 0) {
            int oddStep = decodeState + 107;
            decodeSeed = oddStep % 128;
            if (oddStep % 2 != 0) {}
            remaining--;
            decoded[remaining] = (char) (chars[remaining] - offset);
            int fillerOdd = 2 % 2;
        }
        // Remaining is even at this point, so the loop's read at position + 1 never goes past the
        // counted characters.
        if (remaining > 1) {
            int pairStep = decodeState + 87;
            decodeSeed = pairStep % 128;
            if (pairStep % 2 != 0) {
                state.position = 0;
            } else {
                state.position = 0;
            }
            while (state.position < remaining) {
                state.firstChar = chars[state.position];
                state.secondChar = chars[state.position + 1];
                // Two identical characters are not looked up in the grid; each one is simply
                // shifted down by offset.
                if (state.firstChar == state.secondChar) {
                    decoded[state.position] = (char) (state.firstChar - offset);
                    decoded[state.position + 1] = (char) (state.secondChar - offset);
                    int fillerPair = 2 % 2;
                } else if (Outcome.z(state, state, width,
                        state, state, width, state, state, width, state, state, width, state)
                        == state.secondColumn) {
                    // Both characters share a column
                    int columnStep = decodeSeed + 35;
                    decodeState = columnStep % 128;
                    if (columnStep % 2 == 0) {}
                    int firstIndex = allowUnencryptedDatabaseFallback.H(state, state, width, width, state,
                            state, width, width, state, width, state);
                    // The second character keeps its own row and column, so its index is row *
                    // width + column unchanged.
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                    int columnEndStep = decodeSeed + 69;
                    decodeState = columnEndStep % 128;
                    if (columnEndStep % 2 == 0) {
                        int fillerColumn = 5 >>> 3;
                    } else {
                        int fillerColumn = 2 % 2;
                    }
                } else if (state.firstRow == state.secondRow) {
                    // Both characters share a row: shift each one column back
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    // Adding width before subtracting one keeps the sum non-negative. With width
                    // 5, column 0 becomes (0 + 5 - 1) % 5 = 4, the last column.
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int firstIndex = state.firstRow * width + state.firstColumn;
                    int secondIndex = state.secondRow * width + state.secondColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                } else {
                    // Opposite corners of the rectangle
                    int firstIndex = state.firstRow * width + state.secondColumn;
                    // Each character takes the other's column on its own row. With width 5, rows 1
                    // and 3 and columns 2 and 4 give indices 1*5+4 = 9 and 3*5+2 = 17.
                    int secondIndex = state.secondRow * width + state.firstColumn;
                    decoded[state.position] = table[firstIndex];
                    decoded[state.position + 1] = table[secondIndex];
                }
                // The position advances by whole pairs, so the loop ends exactly at remaining.
                state.position += 2;
            }
        }
        int index = 0;
        // maskStep depends only on decodeState, which this loop never changes, so every pass takes
        // the same branch. Either each character is XORed with the constant, or the loop ANDs
        // index 0 and then jumps 125 places at a time.
        while (index < decoded.length) {
            int maskStep = decodeState + 41;
            decodeSeed = maskStep % 128;
            if (maskStep % 2 != 0) {
                decoded[index] &= 0x2d22;
                index += 125;
                continue;
            }
            decoded[index] ^= 0x359a;
            index++;
        }
        // Callers read result[0] and cast it to String before interning it.
        output[0] = new String(decoded);
    }
}
