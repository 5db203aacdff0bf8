/*
 * Turns a string payload into an ICMessage. parse forwards to parseMessage with the transform flag
 * set. parseMessage may run the payload through PayloadTransformer, builds a JSONObject, hands it
 * to ICMessage.fromJSON, and returns null on empty or unparsable input. Log tags and prefixes come
 * from decode, which depends on the static key assigned by initKey in the static initializer. The
 * stateA/stateB and counterA/counterB counters are static and rewritten on each call without
 * locking; their parity selects only between branches.
 */
package com.galbevel.connect.core.internal.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.messaging.ICMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageParser {
    /**
     * Assigned only by initKey. decode XORs it with a fixed mask to seed StreamCursor.prepare, and
     * passes it unchanged to CharMixer.mix for every character.
     */
    private static long key;
    /**
     * Each update adds a constant to one counter and stores the sum mod 128 in the other, so
     * values stay in 0..127.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        // Runs before anything else in the class, so key is set before any decode call.
        initKey();
        ViewConfiguration.getTapTimeout();
        int step = stateA + 15;
        stateB = step % 128;
        if (step % 2 == 0) {}
    }

    public static ICMessage parse(String payload) {
        int padding = 2 % 2;
        int step = stateB + 81;
        stateA = step % 128;
        ICMessage message;
        // Both cases make the same call, so parse returns parseMessage(payload, true) whatever the
        // counter parity.
        switch (step % 2 != 0 ? 3 : 70) {
            case 3:
                message = parseMessage(payload, true);
                break;
            default:
                message = parseMessage(payload, true);
                break;
        }
        int exitStep = stateA + 47;
        stateB = exitStep % 128;
        if (exitStep % 2 == 0) {}
        return message;
    }

    public static ICMessage parseMessage(String payload, boolean applyTransform) {
        int padding = 2 % 2;
        int step = stateA + 55;
        stateB = step % 128;
        if (step % 2 == 0) {}
        // The three decoded pieces are produced only when DEBUG logging is enabled. The logged
        // line joins a decoded prefix, the raw payload, a decoded suffix and the flag.
        if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.logging.level.LogLevel.DEBUG,
                true)) {
            com.galbevel.connect.core.internal.logging.level.LogLevel level = com.galbevel.connect.core.internal.logging.level.LogLevel.DEBUG;
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] tagOut;
            // complexToFloat(0) yields 0.0, so the comparison gives 0 and the length passed is 1 -
            // 0 = 1.
            decode("",
                    1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), tagOut = new Object[1]);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixOut;
            decode("",
                    -ExpandableListView.getPackedPositionChild(0L), prefixOut = new Object[1]);
            StringBuilder append = builder.append(((String) prefixOut[0]).intern()).append(payload);
            Object[] suffixOut;
            decode("",
                    1 - KeyEvent.keyCodeFromString(""), suffixOut = new Object[1]);
            com.galbevel.connect.core.internal.logging.Logger.log(level, tag,
                    append.append(((String) suffixOut[0]).intern()).append(applyTransform).toString());
        }
        // The transform runs only when PayloadTransformer.isEnabled() and applyTransform are both
        // true. Otherwise the payload is parsed exactly as received.
        switch (PayloadTransformer.isEnabled() ? 88 : 91) {
            case 91:
                break;
            default:
                switch (applyTransform ? 60 : 87) {
                    case 60:
                        payload = PayloadTransformer.transform(payload);
                        break;
                    default:
                        break;
                }
                break;
        }
        // A null or empty payload, checked after any transform, skips parsing and yields null.
        if (!TextUtils.isEmpty(payload)) {
            ICMessage message;
            try {
                // JSONObject throws JSONException for text that is not a JSON object. The catch
                // logs it at ERROR and returns null, so callers see null for both empty and
                // malformed input.
                JSONObject json = new JSONObject(payload);
                // This logs the parsed object re-serialized by json.toString(), so the text may
                // differ in formatting from the payload.
                if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.logging.level.LogLevel.DEBUG,
                        true)) {
                    com.galbevel.connect.core.internal.logging.level.LogLevel level = com.galbevel.connect.core.internal.logging.level.LogLevel.DEBUG;
                    Object[] tagOut;
                    decode("",
                            -TextUtils.indexOf("", '0', 0, 0), tagOut = new Object[1]);
                    String tag = ((String) tagOut[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    Object[] prefixOut;
                    decode("",
                            1 + View.combineMeasuredStates(0, 0), prefixOut = new Object[1]);
                    com.galbevel.connect.core.internal.logging.Logger.log(level, tag,
                            builder.append(((String) prefixOut[0]).intern()).append(json.toString()).toString());
                }
                message = ICMessage.fromJSON(json);
            } catch (JSONException e) {
                if (com.galbevel.connect.core.internal.logging.Logger.isLoggable(com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR,
                        true)) {
                    com.galbevel.connect.core.internal.logging.level.LogLevel level = com.galbevel.connect.core.internal.logging.level.LogLevel.ERROR;
                    Object[] tagOut;
                    decode("",
                            1 + (ViewConfiguration.getEdgeSlop() >> 16), tagOut = new Object[1]);
                    com.galbevel.connect.core.internal.logging.Logger.log(level, ((String) tagOut[0]).intern(),
                            ((Object) e).toString());
                }
                return null;
            }
            int exitStep = stateB + 103;
            stateA = exitStep % 128;
            switch (exitStep % 2 != 0 ? 1 : 0) {
                case 0:
                    return message;
                default:
                    try {
                        int trap = ((Object[]) null).length;
                        return message;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }
        return null;
    }

    static void initKey() {
        key = 2093796803293260580L;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decode(String encoded, int length, Object[] out) {
        Object source = encoded;
        Object[] result = out;
        int padding = 2 % 2;
        int step = counterA + 11;
        counterB = step % 128;
        if (step % 2 == 0) {}
        switch (source != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int charStep = counterA + 93;
                    counterB = charStep % 128;
                    if (charStep % 2 == 0) {}
                    source = ((String) source).toCharArray();
                    int afterStep = counterA + 53;
                    counterB = afterStep % 128;
                    switch (afterStep % 2 == 0 ? 78 : 21) {
                        case 21:
                            {
                                int filler = 2 % 2;
                                break;
                            }
                        default:
                            {
                                int filler = 2 - 4;
                                break;
                            }
                    }
                    break;
                }
        }
        char[] input = (char[]) source;
        int outLength = length;
        com.lorrivel.core.StreamCursor cursor = new com.lorrivel.core.StreamCursor();
        // The first four chars of the array from prepare serve as a header. The loop transforms
        // only index 4 onward, XOR-ing each char with header char position % 4 before
        // CharMixer.mix. The final String skips the header.
        char[] chars = com.lorrivel.core.StreamCursor.prepare(key ^ 0x4998eac91acce98fL, input, outLength);
        cursor.position = 4;
        while (cursor.position < chars.length) {
            // offset is the position relative to the first output char; for example, position 4
            // gives offset 0 and position 7 gives offset 3.
            cursor.offset = cursor.position - 4;
            chars[cursor.position] = com.lorrivel.core.CharMixer.mix(chars[cursor.position] ^ chars[cursor.position % 4], cursor.offset,
                    key);
            // Nothing else in the loop changes cursor.position, so termination depends on
            // CursorStepper.advance moving it forward.
            com.cursor.ops.CursorStepper.advance(cursor, cursor);
        }
        result[0] = new String(chars, 4, chars.length - 4);
    }
}
