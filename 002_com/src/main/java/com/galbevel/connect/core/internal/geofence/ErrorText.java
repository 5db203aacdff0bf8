/*
 * Maps exceptions and Play services API status codes to message strings. describe checks whether
 * the exception is an ApiException and, if it is, passes its status code to describeStatus; any
 * other exception gets one fixed message. Every message is built at runtime by deserialize, which
 * shifts, mixes, rotates and optionally reverses characters into out[0], and each result is
 * interned before it is returned. The static counters are shared by all three methods, and each
 * call rewrites them.
 */
package com.galbevel.connect.core.internal.geofence;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.stringcodec.state.getEnvironment;
import com.google.android.gms.common.api.ApiException;

/**
 * Utility class to get human-readable explanations for errors.
 */
public final class ErrorText {
    /**
     * Single key handed to the external per-character mixer in deserialize; it is set by the
     * static initializer and is not reassigned anywhere else in this class.
     */
    private static int key;
    /**
     * slotA and slotB are rewritten by describe and describeStatus as (other slot + constant) %
     * 128, so they stay within 0..127; only their parity selects a branch.
     */
    private static int slotA;
    private static int slotB;
    /**
     * counterA and counterB are updated the same way inside deserialize and share its 0..127
     * range.
     */
    private static int counterA;
    private static int counterB;

    static {
        counterA = 0;
        counterB = 1;
        System.loadLibrary("");
        ErrorText.slotA = 0;
        ErrorText.slotB = 1;
        ErrorText.key = -1893240900;
    }

    /**
     * Get a human-readable explanation for an exception.
     * If the exception is an {@link ApiException}, its {@link ApiException#getStatusCode() status code} is
     * described by {@link #describeStatus(int)}; otherwise a fixed text is returned.
     *
     * @param e the exception
     * @return the message
     */
    public static String describe(Exception e) {
        int unused = 2 % 2;
        // The sum is reduced mod 128 before it is stored, so the slot never grows; on a first call
        // slotB is 1, so next is 112, stored as 112 and even.
        int next = slotB + 111;
        slotA = next % 128;
        boolean isApiException;
        if (next % 2 != 0) {
            isApiException = e instanceof ApiException;
            int length = ((Object[]) null).length;
        } else {
            isApiException = e instanceof ApiException;
        }
        // Non-API exceptions get a single fixed message, whatever the exception's type or text.
        if (!isApiException) {
            Object[] text;
            deserialize(13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", false,
                    180 - TextUtils.getOffsetBefore("", 0), 22 + Color.blue(0), text = new Object[1]);
            return ((String) text[0]).intern();
        }
        int next2 = slotA + 97;
        slotB = next2 % 128;
        String message;
        if (next2 % 2 == 0) {
            // Only the numeric status code is used; the exception's own message is not read.
            message = describeStatus(((ApiException) e).getStatusCode());
            int length = ((Object[]) null).length;
        } else {
            message = describeStatus(((ApiException) e).getStatusCode());
        }
        return message;
    }

    /**
     * Get a human-readable explanation for the status code returned on API calls.
     *
     * @param status the status code
     * @return the message
     */
    public static String describeStatus(int status) {
        int unused = 2 % 2;
        int next = slotA + 69;
        slotB = next % 128;
        if (next % 2 == 0) {
            int n = 12 / 0;
        }
        Object[] text;
        // Codes 1000, 1001 and 1002 each get their own message, built from their own rotation,
        // base and length arguments; any other code falls through to the shared default text.
        switch (status) {
            case 1000: {
                int rotation = 2 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                deserialize(rotation, "", false,
                        176 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        22 - Gravity.getAbsoluteGravity(0, 0), text = new Object[1]);
                return ((String) text[0]).intern();
            }
            case 1001:
                deserialize(9 - ExpandableListView.getPackedPositionChild(0L), "", false,
                        178 - (ViewConfiguration.getScrollBarSize() >> 8), 18 + KeyEvent.keyCodeFromString(""),
                        text = new Object[1]);
                return ((String) text[0]).intern();
            case 1002: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                deserialize(25 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "", false,
                        178 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        24 + (ViewConfiguration.getFadingEdgeLength() >> 16), text = new Object[1]);
                return ((String) text[0]).intern();
            }
            default:
                break;
        }
        // The default text is built only after the switch, and every case above returns early, so
        // the slot update below runs for unlisted codes alone.
        int rotation = 13 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        deserialize(rotation, "", false, 181 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                70 - AndroidCharacter.getMirror('0'), text = new Object[1]);
        String message = ((String) text[0]).intern();
        int next2 = slotB + 25;
        slotA = next2 % 128;
        if (next2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return message;
    }

    // Implemented natively.
    public static native Object t(Object target, int first, int second, Object extra);

    // Decodes an obfuscated string literal into out[0].
    private static void deserialize(int rotation, String source, boolean reverse, int base, int length, Object[] out) {
        Object value = source;
        int unused = 2 % 2;
        int next = counterB + 95;
        counterA = next % 128;
        if (value != null) {
            int next2 = counterB + 95;
            counterA = next2 % 128;
            value = ((String) value).toCharArray();
        }
        char[] chars = (char[]) value;
        getEnvironment state = new getEnvironment();
        char[] result = new char[length];
        state.values = 0;
        // Each output char is base plus the source char at the same index, then mixed with key by
        // the external call; the loop index lives in state.values, which in this method is changed
        // only by the ICConfig.l call.
        while (state.values < length) {
            state.valueOf = chars[state.values];
            result[state.values] = (char) (base + state.valueOf);
            int position = state.values;
            result[position] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[position], key);
            org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
            int next3 = counterB + 63;
            counterA = next3 % 128;
            int unused2 = 2 % 2;
        }
        // A positive rotation rotates left, moving the first rotation chars to the end; for length
        // 5 and rotation 2, abcde becomes cdeab. Rotation must not exceed length, or arraycopy
        // gets a negative length and throws.
        if (rotation > 0) {
            state.ICConfig = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.ICConfig, state.ICConfig);
            System.arraycopy(copy, state.ICConfig, result, 0, length - state.ICConfig);
        }
        // Reversal runs after rotation, so when both are requested the rotated text is what gets
        // reversed; state.values is reset and reused as the index.
        if (reverse) {
            char[] reversed = new char[length];
            state.values = 0;
            while (state.values < length) {
                reversed[state.values] = result[length - state.values - 1];
                org.eclipse.paho.client.mqttv3.logging.ICConfig.l(state, state);
                int unused3 = 2 % 2;
            }
            result = reversed;
        }
        out[0] = new String(result);
    }
}
