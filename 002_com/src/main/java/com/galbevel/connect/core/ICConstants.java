/*
 * Supplies four public string constants and builds none of them from literal text. The static
 * initializer first calls initTables to fill the shared offset, addend, mask and encBytes values.
 * It then calls decodeString four times, each with its own set of integer arguments, and interns
 * each result into a final field. decodeString returns its string through a one-element Object
 * array. The counters guardA, guardB, state and step are read and rewritten as decoding proceeds.
 */
package com.galbevel.connect.core;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeState;
import com.galbevel.connect.core.internal.filemanager.CharCipher.CipherIndex;
import com.galbevel.connect.core.internal.geofence.GeofenceCodec;

import org.eclipse.paho.android.service.MqttService;

public class ICConstants {

    /**
     * Each of these four finals is assigned exactly once, in the static initializer, from the
     * string that decodeString places in its output array.
     */
    public static final String INTENT_ACTION_NOTIFICATION_CLICK;
    public static final String KEY_CONNECT_MESSAGE;
    public static final String DEFAULT_CHANNEL_ID;
    public static final String BUNDLE_EXTRA_APP_USER_ID;
    /**
     * The offset, addend and mask values are assigned by initTables and read by decodeString when
     * it picks table positions and starts the character chain.
     */
    private static int offset;
    private static int addend;
    private static int mask;
    private static byte[] encBytes;
    private static short[] encShorts;
    /**
     * These counters are rewritten as (value + constant) % 128, so they stay within 0..127.
     */
    private static int guardA;
    private static int guardB;
    private static int state = 0;
    private static int step = 1;

    static {
        guardA = 0;
        guardB = 1;
        // This must run before any decodeString call, because decodeString reads encBytes, offset,
        // addend and mask.
        initTables();
        float maxVolume = AudioTrack.getMaxVolume();
        // The key subtracts the sign of the maximum volume from -4. AudioTrack.getMaxVolume
        // returns a positive value, so the sign term is 1 and the key is -5.
        byte key = (byte) (-4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        // A jump-tap timeout in milliseconds is far below 65536, so shifting it right by 16 gives
        // 0 and index stays at the constant.
        int index = -405852089 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        // View.resolveSize(0, 0) yields 0, so the seed is the constant as written.
        int seed = 1381579436 - View.resolveSize(0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] out;
        // complexToFraction of 0 gives 0.0, so the sign term is 0 and the slot key passed is -40.
        decodeString(key, index, seed, -40 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                (short) (73 + android.os.Process.getGidForName("")), out = new Object[1]);
        KEY_CONNECT_MESSAGE = ((String) out[0]).intern();
        Object[] channelOut;
        // A packed position of 0L decodes as a group position of type 0, so these calls add
        // nothing to their constants.
        decodeString((byte) (-69 + ExpandableListView.getPackedPositionType(0L)),
                -405852080 + ExpandableListView.getPackedPositionType(0L), 1381579404 + TextUtils.indexOf("", ""),
                -40 + TextUtils.getTrimmedLength(""), (short) (113 + TextUtils.getOffsetBefore("", 0)),
                channelOut = new Object[1]);
        DEFAULT_CHANNEL_ID = ((String) channelOut[0]).intern();
        Object[] userIdOut;
        decodeString((byte) (102 + KeyEvent.getDeadChar(0, 0)), -405852061 + (android.os.Process.myTid() >> 22),
                1381579436 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                -40 + ExpandableListView.getPackedPositionGroup(0L),
                (short) (86 + MeasureSpec.makeMeasureSpec(0, 0)), userIdOut = new Object[1]);
        BUNDLE_EXTRA_APP_USER_ID = ((String) userIdOut[0]).intern();
        Object[] clickOut;
        decodeString((byte) (127 - (KeyEvent.getMaxKeyCode() >> 16)),
                -405852047 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                1381579430 + (android.os.Process.myPid() >> 22), -40 + View.getDefaultSize(0, 0),
                (short) (10 + View.resolveSize(0, 0)), clickOut = new Object[1]);
        INTENT_ACTION_NOTIFICATION_CLICK = ((String) clickOut[0]).intern();
        // The counter is advanced by the same (x + 39) % 128 step that decodeString uses.
        int counter = guardB + 39;
        guardA = counter % 128;
        if (counter % 2 != 0) {}
    }

    /**
     * Fills the values that decodeString reads. It must run before the first decode call, or the
     * fields still hold their defaults.
     */
    static void initTables() {
        offset = -890626543;
        encBytes = new byte[]{};
        addend = -757411441;
        mask = 2138838037;
    }

    // Decodes an obfuscated string from the tables into out[0].
    private static void decodeString(byte xorKey, int index, int seed, int slotKey, short addValue, Object[] out) {
        int pad = 2 % 2;
        DecodeState decodeState = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // CipherIndex.slot gives either a length to use directly or -1. A result of -1 switches to
        // reading the length from the tables below.
        int length = CipherIndex.slot(slotKey, addend);
        int fromTable;
        if (length == -1) {
            fromTable = 1;
            int counter = step + 39;
            state = counter % 128;
            if (counter % 2 != 0) {
                int filler = 4 / 4;
            } else {
                int filler = 2 % 2;
            }
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encBytes;
            if (bytes != null) {
                int counter = step + 105;
                state = counter % 128;
                // Each byte passes through MqttService.p into a new array. encBytes itself is not
                // modified.
                byte[] decoded = new byte[bytes.length];
                for (int pos = 0; pos < bytes.length; pos++) {
                    decoded[pos] = MqttService.p(bytes[pos]);
                }
                bytes = decoded;
            }
            // The byte table is preferred. The short table is read only when no byte array is
            // available.
            if (bytes == null) {
                length = (short) ((short) (int) (encShorts[index + (int) (offset ^ 0xc8d472b8d2dad1a8L)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (addend ^ 0xc8d472b8d2dad1a8L));
            } else {
                length = (byte) ((byte) (int) (encBytes[CipherIndex.slot(index, offset)]
                        ^ 0xc8d472b8d2dad1a8L) + (int) (addend ^ 0xc8d472b8d2dad1a8L));
                int counter = step + 111;
                state = counter % 128;
                if (counter % 2 != 0) {
                    int filler = 4 + 3;
                } else {
                    int filler = 2 % 2;
                }
            }
        }
        // A length of zero or less skips decoding altogether, and the method falls through to
        // store an empty string.
        if (length > 0) {
            // base is the last table position of the string. The loop below reads from it
            // backwards, and the table path adds one extra position.
            decodeState.base = index + length - 2 + (int) (offset ^ 0xc8d472b8d2dad1a8L) + (fromTable != 0 ? 1 : 0);
            ((StringBuilder) GeofenceCodec.appendChars(decodeState, seed, mask, sb)).append(decodeState.ch);
            // Each later character is built as an offset from the one before it, so prev must hold
            // the last appended character.
            decodeState.prev = decodeState.ch;
            byte[] bytes = encBytes;
            if (bytes != null) {
                byte[] decoded = new byte[bytes.length];
                int pos = 0;
                while (pos < bytes.length) {
                    int counter = state + 39;
                    step = counter % 128;
                    if (counter % 2 == 0) {
                        decoded[pos] = (byte) (int) (bytes[pos] % -3975426432924200536L);
                        pos %= 0;
                    } else {
                        decoded[pos] = (byte) (int) (bytes[pos] ^ 0xc8d472b8d2dad1a8L);
                        pos++;
                    }
                }
                bytes = decoded;
            }
            int useBytes;
            if (bytes != null) {
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            // The count starts at 1 because the first character has already been appended, so the
            // finished string has length characters.
            decodeState.index = 1;
            while (decodeState.index < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encBytes[decodeState.base--] ^ 0xc8d472b8d2dad1a8L);
                    // A new character is the previous one plus ((value + addValue) ^ xorKey). For
                    // example, prev 65 with value + addValue = 3 and xorKey 1 gives 3 ^ 1 = 2,
                    // which makes 67.
                    decodeState.ch = (char) (decodeState.prev + ((byte) (value + addValue) ^ xorKey));
                } else {
                    short value = (short) (int) (encShorts[decodeState.base--] ^ 0xc8d472b8d2dad1a8L);
                    decodeState.ch = (char) (decodeState.prev + ((short) (value + addValue) ^ xorKey));
                }
                sb.append(decodeState.ch);
                decodeState.prev = decodeState.ch;
                decodeState.index++;
            }
            // The result is handed back through out[0], because the method itself returns nothing.
            out[0] = sb.toString();
            return;
        }
        out[0] = sb.toString();
    }
}
