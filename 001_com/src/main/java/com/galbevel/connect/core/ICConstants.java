/*
 * Builds four public string constants once, when the class is loaded. The static block first calls
 * initKeys to fill the key fields and the encoded array, then runs decode four times and interns
 * each result. Each call gets a start, seed, shift, length code and mask computed from platform
 * calls. decode reads encoded elements backwards from a computed position and rebuilds each
 * character as the previous one plus a shifted, masked element. Nothing here is assigned again
 * after class initialization.
 */
package com.galbevel.connect.core;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.stringcodec.state.DecodeState;
import com.stringcodec.state.IndexState;
import com.galbevel.connect.core.internal.permission.ByteDecoder;
import com.galbevel.connect.core.internal.permission.PermissionCodec;

public class ICConstants {

    public static final String KEY_CONNECT_MESSAGE;

    public static final String DEFAULT_CHANNEL_ID;
    /**
     * Bundle key for the app user id.
     */
    public static final String BUNDLE_EXTRA_APP_USER_ID;
    /**
     * Intent action for notification clicks.
     */
    public static final String INTENT_ACTION_NOTIFICATION_CLICK;

    /**
     * Must run before any decode call, because decode reads offsetKey, lengthKey, charKey and
     * encodedBytes; the static block calls it first for that reason.
     */
    static void initKeys() {
        offsetKey = 1593861026;

        encodedBytes = new byte[]{};

        lengthKey = 286578526;

        charKey = -1445708611;
    }

    private static byte[] encodedBytes;

    /**
     * Read by decode only when encodedBytes is null; no assignment to it appears in this class.
     */
    private static short[] encodedShorts;

    static {
        initKeys();

        float maxVolume = AudioTrack.getMaxVolume();
        Object[] first = new Object[1];
        decode(-1309979822 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                1195316409 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (short) (12 - TextUtils.indexOf("", "", 0)),
                -75 - TextUtils.lastIndexOf("", '0', 0),
                (byte) (-60 + TextUtils.indexOf("", "", 0)),
                first);
        // Interning lets every caller share the same String instance for each constant.
        KEY_CONNECT_MESSAGE = ((String) first[0]).intern();

        int start = -1309979815 + (ViewConfiguration.getScrollBarSize() >> 8);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int seed = 1195316377 + (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        short shift = (short) (-29 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        int lengthCode = -64 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] second = new Object[1];
        decode(start, seed, shift, lengthCode,
                (byte) (-10 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                second);
        DEFAULT_CHANNEL_ID = ((String) second[0]).intern();

        int start1 = -1309979796 + TextUtils.lastIndexOf("", '0', 0, 0);
        int seed1 = 1195316409 + TextUtils.getOffsetAfter("", 0);
        short shift1 = (short) (-64 + (android.os.Process.myTid() >> 22));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] third = new Object[1];
        decode(start1, seed1, shift1,
                -68 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (byte) (59 - (KeyEvent.getMaxKeyCode() >> 16)),
                third);
        BUNDLE_EXTRA_APP_USER_ID = ((String) third[0]).intern();

        Object[] fourth = new Object[1];
        decode(-1309979784 - View.combineMeasuredStates(0, 0),
                1195316403 + (ViewConfiguration.getEdgeSlop() >> 16),
                (short) (-112 - android.os.Process.getGidForName("")),
                -38 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (byte) (36 + (KeyEvent.getMaxKeyCode() >> 16)),
                fourth);
        INTENT_ACTION_NOTIFICATION_CLICK = ((String) fourth[0]).intern();
    }

    // Decodes a string from encodedBytes (or encodedShorts) into result[0].
    private static void decode(int start, int seed, short shift, int lengthCode, byte mask, Object[] result) {
        int _key = start;
        int _push = seed;
        short _pop = shift;
        int modifiers = lengthCode;
        byte definitions = mask;
        final Object[] effects = result;

        final DecodeState i = new DecodeState();
        final StringBuilder builder = new StringBuilder();

        // The string length comes from combining the length code with lengthKey, and the result -1
        // is reserved to mean the length is stored in the data itself.
        int push = IndexState.combine(modifiers, lengthKey);

        final boolean simplify = push == -1;

        // In that case the length is read from the element at the start position, and the
        // character position below moves one further along to step past it.
        if (simplify) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                final int length = bytes.length;
                final byte[] notes = new byte[length];

                for (int j = 0; j < length; j++) {
                    notes[j] = ByteDecoder.decodeByte(bytes[j]);
                }
                bytes = notes;
            }

            if (bytes != null) {
                push = (byte) ((byte) (encodedBytes[IndexState.combine(_key, offsetKey)] ^ 0xf69ba81b1114d70dL)
                        + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
            } else {
                push = (short) ((short) (encodedShorts[_key + (int) (offsetKey ^ 0xf69ba81b1114d70dL)]
                        ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
            }
        }

        // A length of zero or less skips all decoding, so the result becomes an empty string.
        if (push > 0) {
            // The position starts near the far end of the run, based on the length and the offset
            // key, and the loop below decrements it once per character.
            i.position = _key + push - 2 + (int) (offsetKey ^ 0xf69ba81b1114d70dL) + ((simplify) ? 1 : 0);

            ((StringBuilder) PermissionCodec.appendChar(i, _push, charKey, builder)).append(i.value);

            // Each later character is stored as a difference from the one before it, so previous
            // must always hold the character just emitted.
            i.previous = i.value;

            byte[] bytes = encodedBytes;
            if (bytes != null) {
                final int length = bytes.length;
                final byte[] notes = new byte[length];

                for (int j = 0; j < length; j++) {
                    notes[j] = (byte) (bytes[j] ^ 0xf69ba81b1114d70dL);
                }
                bytes = notes;
            }

            // A single element width serves the whole string: bytes when encodedBytes is present,
            // shorts otherwise.
            final int max = bytes != null ? 1 : 0;

            for (i.index = 1; i.index < push; i.index++) {
                if (max != 0) {
                    byte value = (byte) (encodedBytes[i.position--] ^ 0xf69ba81b1114d70dL);
                    // As an example of the rule, a previous character of 65 and a shifted, masked
                    // element of 2 give a next character of 67.
                    i.value = (char) (i.previous + ((byte) (value + _pop) ^ definitions));
                } else {
                    short value = (short) (encodedShorts[i.position--] ^ 0xf69ba81b1114d70dL);
                    i.value = (char) (i.previous + ((short) (value + _pop) ^ definitions));
                }

                builder.append(i.value);
                i.previous = i.value;
            }
        }

        // When push was not positive the builder is still empty here, so the result is an empty
        // string rather than null.
        effects[0] = builder.toString();
    }

    /**
     * These keys have no initializers, so the values assigned by initKeys during the static block
     * are not reset afterwards.
     */
    private static int offsetKey;

    private static int lengthKey;

    private static int charKey;
}
