/*
 * Wraps Android notification work: posting and cancelling through NotificationManager, picking the
 * small icon by API level, falling back to the app label for a name, and turning a message into an
 * Intent that carries its channel, transaction id and custom tags. The system-service name, intent
 * action, extra keys and log texts are all built at run time by decodeString or decodeChars, which
 * put the result in slot 0 of a one-element Object array that the caller then interns. The static
 * initializer runs initTables first, so the key fields are set before any decode call. Most
 * methods also step guardA and guardB, static counters shared by the whole class.
 */
package com.galbevel.connect.core.internal.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galbevel.connect.core.R;
import com.galbevel.connect.core.messaging.ICMessage;

public final class NotificationHelper {

    /**
     * Key material for decodeString; each entry goes through KeyMask.unmask before use, and the
     * unmasked copy supplies the round subkeys.
     */
    private static int[] keyTable;
    /**
     * keyA and keyB feed the shifted terms, and keyC and keyD the last argument, of TeaMath.round
     * in decodeChars; initTables assigns all four.
     */
    private static char keyB;
    private static char keyD;
    private static char keyA;
    private static char keyC;
    // Parity counters; the branches taken on an unexpected parity throw on purpose.
    private static int counterA;
    private static int counterB;
    /**
     * guardA and guardB are stepped by the public methods; each update adds a positive amount and
     * then takes the sum modulo 128, so the stored value stays in 0..127.
     */
    private static int guardA;
    private static int guardB;

    static {
        counterA = 0;
        counterB = 1;
        guardA = 0;
        guardB = 1;
        // This must run before any decoding, because decodeString reads keyTable.length without a
        // null fallback and decodeChars reads the key chars.
        initTables();
        // The values these framework calls return are discarded, and none of the calls writes a
        // field of this class.
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.getModifierMetaStateMask();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getKeyRepeatTimeout();
        SystemClock.elapsedRealtimeNanos();
        android.os.Process.myTid();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        KeyEvent.getDeadChar(0, 0);
        TypedValue.complexToFloat(0);
        // With guardA still 0, i is 95, so guardB becomes 95 and the odd sum skips the branch.
        int i = guardA + 95;
        guardB = i % 128;
        if (i % 2 == 0) {
            int i1 = 43 / 0;
        }
    }

    /**
     * Delegates to Sequence.next, so across all callers in the process the ids start at 1 and grow
     * by one per call.
     */
    public static int nextSequence() {
        int i = guardA + 57;
        guardB = i % 128;
        int sequence = Sequence.next();
        if (i % 2 == 0) {
            ((Object) null).hashCode();
        }
        return sequence;
    }

    /**
     * Posts the notification under id i, and NotificationManager replaces any shown notification
     * that has the same id. The two decode calls differ only in the length argument, which is
     * chosen by the parity of i2.
     */
    public static void showNotification(Context context, int i, Notification notification) {
        int i2 = guardB + 25;
        guardA = i2 % 128;
        Object[] objArr = new Object[1];
        if (i2 % 2 != 0) {
            decodeString(new int[]{}, 64 / (ViewConfiguration.getKeyRepeatTimeout() - 41), objArr);
        } else {
            decodeString(new int[]{}, 12 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), objArr);
        }
        ((NotificationManager) context.getSystemService(((String) objArr[0]).intern())).notify(i, notification);
    }

    /**
     * Returns true only when the manager is available and the id is non-zero. An id of 0 is
     * treated like a missing manager: it reaches the error log and returns false.
     */
    public static boolean cancelNotification(Context context, int i) {
        int i2 = guardA + 23;
        guardB = i2 % 128;
        Object[] objArr = new Object[1];
        if (i2 % 2 == 0) {
            decodeString(new int[]{}, 116 % (ViewConfiguration.getKeyRepeatDelay() * 82), objArr);
        } else {
            decodeString(new int[]{}, 12 - (ViewConfiguration.getKeyRepeatDelay() >> 16), objArr);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(((String) objArr[0]).intern());
        if (notificationManager != null) {
            int i3 = guardA + 65;
            guardB = i3 % 128;
            if (i != 0) {
                int i4 = guardB + 45;
                guardA = i4 % 128;
                notificationManager.cancel(i);
                return true;
            }
        }
        // The log tag and message are decoded only when ERROR logging is enabled, so their
        // decoding cost is skipped otherwise.
        if (com.galbevel.connect.core.internal.log.SdkLog.isEnabled(com.galbevel.connect.core.internal.log.level.LogLevel.ERROR, true)) {
            com.galbevel.connect.core.internal.log.level.LogLevel level = com.galbevel.connect.core.internal.log.level.LogLevel.ERROR;
            Object[] objArr2 = new Object[1];
            decodeString(new int[]{}, 10 - TextUtils.indexOf("", "", 0), objArr2);
            String tag = ((String) objArr2[0]).intern();
            Object[] objArr3 = new Object[1];
            decodeChars("", 43 - (ViewConfiguration.getEdgeSlop() >> 16), objArr3);
            com.galbevel.connect.core.internal.log.SdkLog.log(level, tag, ((String) objArr3[0]).intern());
        }
        return false;
    }

    /**
     * Returns the given name unless StringHelper.isEmpty reports it empty; in that case it falls
     * back to the string resource behind the application's label.
     */
    public static String resolveAppName(Context context, String str) {
        int i = guardB + 9;
        guardA = i % 128;
        boolean empty = StringHelper.isEmpty(str);
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (!empty) {
            int i2 = guardB + 23;
            guardA = i2 % 128;
            return str;
        }
        String string = context.getString(context.getApplicationInfo().labelRes);
        int i2 = guardA + 11;
        guardB = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return string;
    }

    /**
     * Chooses the ic_imiconnect drawable on API 21 and later and the launcher drawable on older
     * releases; z only carries that comparison to the second test.
     */
    public static int notificationIcon() {
        boolean z;
        if (Build.VERSION.SDK_INT >= 21) {
            z = true;
            int i = guardA + 85;
            guardB = i % 128;
        } else {
            z = false;
            int i = guardA + 13;
            guardB = i % 128;
        }
        if (z) {
            int i = guardA + 25;
            guardB = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return R.drawable.ic_imiconnect;
        }
        return R.drawable.ic_launcher;
    }

    /**
     * The channel is stored as its string id and the transaction id after StringHelper.normalize,
     * each under a decoded extra key.
     */
    public static Intent toIntent(ICMessage iCMessage) {
        Object[] objArr = new Object[1];
        decodeChars("", 45 + View.resolveSizeAndState(0, 0, 0), objArr);
        Intent intent = new Intent(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeChars("", 7 - View.resolveSizeAndState(0, 0, 0), objArr2);
        intent.putExtra(((String) objArr2[0]).intern(), iCMessage.getChannel().toStringId());
        Object[] objArr3 = new Object[1];
        decodeString(new int[]{}, 3 + (ViewConfiguration.getScrollBarSize() >> 8), objArr3);
        intent.putExtra(((String) objArr3[0]).intern(), StringHelper.normalize(iCMessage.getTransactionId()));
        // Tags are attached only when present, so a receiver finds no tags extra at all rather
        // than a null Bundle.
        Bundle customTags = iCMessage.getCustomTags();
        if (customTags != null) {
            int i2 = guardB + 89;
            guardA = i2 % 128;
            Object[] objArr4 = new Object[1];
            decodeString(new int[]{}, 10 - Drawable.resolveOpacity(0, 0), objArr4);
            intent.putExtra(((String) objArr4[0]).intern(), customTags);
        }
        int i3 = guardA + 125;
        guardB = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
        }
        return intent;
    }

    /**
     * Called from the static initializer; it sets keyTable to an empty array and sets the four key
     * chars that decodeChars uses.
     */
    static void initTables() {
        keyTable = new int[]{};
        keyA = (char) 57546;
        keyB = (char) 7686;
        keyC = (char) 13350;
        keyD = (char) 4224;
    }

    // Decodes an encrypted block array into a string stored in objArr[0].
    private static void decodeString(int[] iArr, int i, Object[] objArr) {
        // Each pass reads two ints from iArr as four 16-bit chars and joins them into left and
        // right halves. It then runs 16 rounds, each XORing left with subkey i2 and swapping the
        // halves, with the new right taken from h given feistel(left). After that it undoes the
        // last swap and XORs in subkeys 16 and 17, and the four resulting chars go into cArr2
        // starting at index*2. The string is cut to i chars.
        com.lorrivel.state.BlockState state = new com.lorrivel.state.BlockState();
        char[] cArr = new char[4];
        char[] cArr2 = new char[(iArr.length * 2)];
        int[] table = keyTable;
        if (table != null) {
            int i3 = counterA + 103;
            counterB = i3 % 128;
            int length = table.length;
            int[] unmasked = new int[length];
            for (int i4 = 0; i4 < length; i4++) {
                unmasked[i4] = com.galbevel.connect.core.internal.filemanager.keys.mask.KeyMask.unmask(table[i4]);
            }
            table = unmasked;
        }
        // Only the length of table is used here; iArr2 is filled from the unmasked copy of
        // keyTable built just below, so the subkey array always matches keyTable in size.
        int[] iArr2 = new int[table.length];
        int[] source = keyTable;
        if (source != null) {
            int length = source.length;
            int[] unmasked = new int[length];
            for (int i3 = 0; i3 < length; i3++) {
                unmasked[i3] = com.galbevel.connect.core.internal.filemanager.keys.mask.KeyMask.unmask(source[i3]);
            }
            source = unmasked;
        }
        System.arraycopy(source, 0, iArr2, 0, iArr2.length);
        state.index = 0;
        while (state.index < iArr.length) {
            int i3 = counterA + 103;
            counterB = i3 % 128;
            cArr[0] = (char) (iArr[state.index] >> 16);
            cArr[1] = (char) iArr[state.index];
            cArr[2] = (char) (iArr[state.index + 1] >> 16);
            cArr[3] = (char) iArr[state.index + 1];
            state.left = (cArr[0] << 16) + cArr[1];
            state.right = (cArr[2] << 16) + cArr[3];
            // prepareKeys receives the subkey array before the rounds and again after the block's
            // chars are taken out.
            com.lorrivel.state.BlockState.prepareKeys(iArr2);
            for (int i2 = 0; i2 < 16; i2++) {
                state.left ^= iArr2[i2];
                int h = org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.h(state, com.lorrivel.state.BlockState.feistel(state.left), state, state);
                state.left = state.right;
                state.right = h;
            }
            // The loop leaves the halves swapped once more than needed, and this swap restores
            // their order before the final XORs.
            int swap = state.left;
            state.left = state.right;
            state.right = swap;
            state.right ^= iArr2[16];
            state.left ^= iArr2[17];
            int[] iArr5 = {state.left, state.right};
            cArr[0] = (char) (state.left >>> 16);
            cArr[1] = (char) state.left;
            cArr[2] = (char) (state.right >>> 16);
            cArr[3] = (char) state.right;
            com.lorrivel.state.BlockState.prepareKeys(iArr2);
            cArr2[state.index * 2] = cArr[0];
            cArr2[(state.index * 2) + 1] = cArr[1];
            cArr2[(state.index * 2) + 2] = cArr[2];
            cArr2[(state.index * 2) + 3] = cArr[3];
            org.eclipse.paho.client.mqttv3.internal.b.getServerDomain.j(state, state);
        }
        objArr[0] = new String(cArr2, 0, i);
    }

    // Decodes an encrypted char sequence into a string stored in objArr[0].
    private static void decodeChars(String str, int value, Object[] objArr) {
        int i1 = counterA + 113;
        counterB = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Input is consumed two chars at a time, so its length must be even; cArr3 has the same
        // length, and the returned string keeps its first value chars.
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
            int i3 = counterA + 59;
            counterB = i3 % 128;
        }
        com.lorrivel.state.PairState state = new com.lorrivel.state.PairState();
        char[] cArr3 = new char[cArr.length];
        state.index = 0;
        char[] cArr4 = new char[2];
        int i4 = counterA + 43;
        counterB = i4 % 128;
        while (state.index < cArr.length) {
            cArr4[0] = cArr[state.index];
            cArr4[1] = cArr[state.index + 1];
            // i starts at 58224 and drops by 40503 per round, ending at 58224 - 16*40503 =
            // -589824. Each round updates the second char from the first, then the first from the
            // new second, and each step uses its own key pair.
            int i = 58224;
            for (int i2 = 0; i2 < 16; i2++) {
                cArr4[1] = com.galbevel.connect.core.internal.cipher.tea.TeaMath.round(cArr4[1], (cArr4[0] + i) ^ ((cArr4[0] << 4) + (char) (int) (keyA ^ 0x7f7f75bd9c684c1dL)), cArr4[0] >>> 5, keyC);
                cArr4[0] = com.galbevel.connect.core.internal.cipher.tea.TeaMath.round(cArr4[0], (cArr4[1] + i) ^ ((cArr4[1] << 4) + (char) (int) (keyB ^ 0x7f7f75bd9c684c1dL)), cArr4[1] >>> 5, keyD);
                i -= 40503;
            }
            // Both decoded chars go back to the positions they were read from, so output stays
            // aligned with input.
            cArr3[state.index] = cArr4[0];
            cArr3[state.index + 1] = cArr4[1];
            com.lorrivel.state.PairStep.advance(state, state);
        }
        objArr[0] = new String(cArr3, 0, value);
    }

    /**
     * Holds a process-wide counter that starts at 0, so the first call to next returns 1.
     */
    static final class Sequence {
        private static volatile int value = 0;

        public static int next() {
            return ++value;
        }
    }
}
