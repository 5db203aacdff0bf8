/*
 * Turns received message text into an ICMessage. The text is decrypted through DateConverter when
 * that app setting is on and the caller marks it encrypted, then parsed as a JSON object and
 * passed to ICMessage.fromJSON. The debug and error log tags and prefixes are built at run time by
 * decode from an encoded byte table that init fills once in the static initializer, so init must
 * run before any decode call. Empty or unparsable content yields null rather than an exception.
 */
package com.galbevel.connect.core.internal.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.DateConverter;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.messaging.ICMessage;

import org.json.JSONException;
import org.json.JSONObject;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

/**
 * Helper class for parsing received message content
 *
 */
public final class MessageParser {

    /** Mask applied to the values of the encoded string table */
    private static final long XOR_MASK = 0x4725f261d7a59018L;

    /**
     * indexKey, lengthKey and charKey are set by init and are combined with start, the entry
     * length and the characters inside decode.
     */
    private static int indexKey;
    private static int lengthKey;
    private static int charKey;
    /**
     * Encoded table read by decode; init fills it.
     */
    private static byte[] data;
    /**
     * Read by decode only in the branches taken when data is null.
     */
    private static short[] shortData;

    static {
        // Runs when the class loads, so the keys and table are in place before parse can reach
        // decode.
        init();
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getTouchSlop();
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.uptimeMillis();
        SystemClock.uptimeMillis();
    }

    /**
     * Treats the content as encrypted by default.
     */
    public static ICMessage parse(String content)
    {
        return parse(content, true);
    }

    /**
     * Returns null when the content is null or empty after optional decryption, or when it is not
     * valid JSON; the JSONException is logged, not thrown.
     */
    public static ICMessage parse(String content, boolean encrypted)
    {
        String encryptedContent;
        // The tag, prefix and separator are decoded only when debug logging is enabled, so
        // decoding costs nothing otherwise.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] tag = new Object[1];
            decode((short) (-24 - View.resolveSize(0, 0)), 127556913 + Drawable.resolveOpacity(0, 0),
                    -59 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (byte) (-36 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                    -1774634307 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), tag);
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] prefix = new Object[1];
            decode((short) (-114 - TextUtils.lastIndexOf("", '0', 0, 0)), 127556916 + (android.os.Process.myPid() >> 22),
                    -53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (byte) (-43 + TextUtils.getCapsMode("", 0, 0)),
                    -1774634295 + ExpandableListView.getPackedPositionType(0L), prefix);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] separator = new Object[1];
            decode((short) (-42 + View.resolveSizeAndState(0, 0, 0)), 127556936 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -65 + (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    (byte) (-103 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    -1774634278 + (KeyEvent.getMaxKeyCode() >> 16), separator);
            // Logs the raw input and the encrypted flag before any decryption.
            Logger.log(LogLevel.DEBUG, ((String) tag[0]).intern(), new StringBuilder().append(((String) prefix[0]).intern()).append(content).append(((String) separator[0]).intern()).append(encrypted).toString());
        }
        // Decryption happens only when the app setting is on and encrypted is true; in every other
        // case the content is parsed as given.
        if (DateConverter.isAppSettingEnabled()){
            if (encrypted) {
                encryptedContent = DateConverter.decryptValue(content);
            } else {
                encryptedContent = content;
            }
        }
        else{
            encryptedContent = content;
        }
        // TextUtils.isEmpty is also true for null, so a null or empty string at this point ends in
        // return null.
        if (!TextUtils.isEmpty(encryptedContent)){
            try {
                JSONObject json = new JSONObject(encryptedContent);
                if (Logger.isEnabled(LogLevel.DEBUG, true)) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] tag = new Object[1];
                    decode((short) (-24 + Color.argb(0, 0, 0, 0)), 127556913 + Color.green(0),
                            -58 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                            (byte) (-36 - Color.red(0)),
                            -1774634307 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), tag);
                    float prefixFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] prefix = new Object[1];
                    decode((short) (99 + (prefixFraction > 0.0F ? 1 : prefixFraction == 0.0F ? 0 : -1)),
                            127556900 - MotionEvent.axisFromString(""), -48 + KeyEvent.getDeadChar(0, 0),
                            (byte) (36 - Color.argb(0, 0, 0, 0)), -1774634270 + TextUtils.indexOf("", '0', 0, 0),
                            prefix);
                    // Logs the parsed object re-serialised by toString, not the raw text, so key
                    // order and spacing may differ from the input.
                    Logger.log(LogLevel.DEBUG, ((String) tag[0]).intern(), new StringBuilder().append(((String) prefix[0]).intern()).append(json.toString()).toString());
                }
                return ICMessage.fromJSON(json);
            } catch (JSONException e) {
                // Only e.toString() is logged; the stack trace is dropped and control falls
                // through to return null.
                if (Logger.isEnabled(LogLevel.ERROR, true)) {
                    long elapsed = SystemClock.elapsedRealtimeNanos();
                    Object[] tag = new Object[1];
                    decode((short) (-24 - View.MeasureSpec.getSize(0)), 127556913 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            -58 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                            (byte) (-36 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                            -1774634306 + TextUtils.indexOf("", '0', 0, 0), tag);
                    Logger.log(LogLevel.ERROR, ((String) tag[0]).intern(), e.toString());
                }
            }
        }
        return null;
    }

    /**
     * Sets the keys and the byte table that decode reads; decode gives wrong output if this has
     * not run first.
     */
    static void init() {
        indexKey = -1100786341;
        data = new byte[]{ -15, 89, -24, -21, -63, 79, 34, -22, 82, -20, -14, -60, 94, -68, 105, -124, 92, -76, 94, 84, 38, 113, -62, 95, -128, 95, -113, 38, 45, -111, -33, -128, -48, -40, -119, -38, -39, 71, -61, 36, 111, -89, 127, -39, -33, -63, -66, 54, -47, -37, 106, -37, 98, 22, 63, -34, 106, -33, -122, 24, 24, 24, 24 };
        lengthKey = -677015472;
        charKey = 801125124;
    }

    /**
     * Decodes an entry of the encoded string table and stores the result in out[0]
     */
    private static void decode(short offset, int seed, int encodedLength, byte xorKey, int start, Object[] out)
    {
        // Builds the string one character at a time: CallbackDispatcher.l supplies the first
        // character, and each later one is the previous character plus a delta taken from the
        // table, so every character depends on the one before it.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A combined result of -1 tells decode that the entry stores its own length in the table.
        int length = KeyMath.combine(encodedLength, lengthKey);
        // -1 means the length is stored in the table itself
        boolean lengthInTable = (length == -1);
        if (lengthInTable) {
            byte[] bytes = data;
            if (bytes != null) {
                byte[] transformed = new byte[bytes.length];
                for (int index = 0; index < bytes.length; index++) {
                    transformed[index] = ByteDecoder.decode(bytes[index]);
                }
                bytes = transformed;
            }
            if (bytes != null) {
                // The length is read from the table slot selected by combining start with
                // indexKey, then shifted by lengthKey.
                length = (byte) ((byte) (int) (data[KeyMath.combine(start, indexKey)] ^ XOR_MASK) + (int) (lengthKey ^ XOR_MASK));
            } else {
                length = (short) ((short) (int) (shortData[start + (int) (indexKey ^ XOR_MASK)] ^ XOR_MASK) + (int) (lengthKey ^ XOR_MASK));
            }
        }
        // A length of zero or less leaves builder empty, so out[0] becomes an empty string.
        if (length > 0) {
            // The start index is placed at the far end of the entry, because each read below
            // decrements state.index and walks backward through the table.
            state.index = start + length - 2 + (int) (indexKey ^ XOR_MASK) + (lengthInTable ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(state, seed, charKey, builder)).append(state.current);
            state.previous = state.current;
            byte[] bytes = data;
            if (bytes != null) {
                byte[] decoded = new byte[bytes.length];
                for (int index = 0; index < bytes.length; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ XOR_MASK);
                }
                bytes = decoded;
            }
            boolean useBytes = (bytes != null);
            // Starts at 1 because CallbackDispatcher.l already produced the first character.
            state.count = 1;
            // For a length of 3, the loop runs for count 1 and 2, which adds two characters to the
            // first for three in total.
            while (state.count < length) {
                if (useBytes) {
                    byte value = (byte) (int) (data[state.index--] ^ XOR_MASK);
                    // The table value plus offset, XORed with xorKey, gives the delta; the cast to
                    // char wraps the sum into 16 bits.
                    state.current = (char) (state.previous + ((byte) (value + offset) ^ xorKey));
                } else {
                    short value = (short) (int) (shortData[state.index--] ^ XOR_MASK);
                    state.current = (char) (state.previous + ((short) (value + offset) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The result is handed back through out[0]; the callers read it and cast it to String.
        out[0] = builder.toString();
    }

}
