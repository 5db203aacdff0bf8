/*
 * Unsubscribes from a messaging topic through the shared Transport from TransportHolder and
 * reports the outcome to an optional ICUnsubscribeTopicCallback. unsubscribeTopic first checks
 * that the topic is non-empty and, through checkConnection, that a connected transport exists.
 * Either failure becomes an ICException that is logged and passed straight to the callback, and
 * transport.unsubscribe is not called. Otherwise it logs the request and hands the transport an
 * UnsubscribeListener, which logs success or failure and forwards the transport's result to the
 * callback. All log and exception text is built at run time by decodeString or the listener's
 * decodeChars from numeric arguments and static tables, and static counters are stepped on each
 * pass to choose between branches.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.IndexHolder;
import com.lorrivel.util.CharShift;
import com.lorrivel.util.StringCursor;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.chars.CharCombiner;
import com.galbevel.connect.core.internal.filemanager.codec.IntCombiner;
import com.galbevel.connect.core.internal.geofence.CursorSeeder;
import com.galbevel.connect.core.internal.logging.IndexStepper;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.rtm.transport.api.Transport;
import com.galbevel.connect.core.internal.rtm.transport.api.UnsubscribeListener;

import org.eclipse.paho.android.service.MqttService;

import java.io.UnsupportedEncodingException;

/**
 * Holds only static members, so the counters and tables below are shared by every call.
 */
public final class DomainHelper {
    /**
     * Keys used by decodeString: keyOffset is mixed with the offset argument, lengthKey with the
     * length seed and the looked-up length, and seedKey is passed to CursorSeeder for the first
     * character.
     */
    private static int keyOffset = 1796015472;
    private static int lengthKey = -757411365;
    private static int seedKey = -772077007;
    /**
     * Byte table that decodeString reads backward from its start position; encodedShorts is the
     * 16-bit table read in its place when no byte table is available.
     */
    private static byte[] encodedBytes = {};
    private static short[] encodedShorts;
    /**
     * Counters stepped modulo 128 by unsubscribeTopic and checkConnection; their parity picks
     * between branches.
     */
    private static int flowCounter = 0;
    private static int flowToggle = 1;
    /**
     * Counters with the same role inside decodeString.
     */
    private static int decodeCounter = 0;
    private static int decodeToggle = 1;

    // Unsubscribes from the topic through the current transport and reports the result to the callback.
    public static void unsubscribeTopic(final String topic, final String tag, final ICUnsubscribeTopicCallback callback) {
        int pad = 2 % 2;
        int step = flowToggle + 77;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        // Fetched before validation so that checkConnection can test it; a null transport is
        // reported there as NotConnected.
        Transport transport = TransportHolder.get();
        try {
            // A null or empty topic fails with InvalidParameterValue before the connection is
            // checked, since TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(topic)) {
                ICErrorCode code = ICErrorCode.InvalidParameterValue;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Object[] result;
                // decodeString writes its text into result[0]; the one-element array is its only
                // output.
                decodeString((byte) (-102 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                        1177037608 - View.MeasureSpec.getMode(0), -52550469 - TextUtils.indexOf("", "", 0, 0),
                        -117 - (byte) KeyEvent.getModifierMetaStateMask(), (short) TextUtils.getOffsetAfter("", 0),
                        result = new Object[1]);
                throw new ICException(code, ((String) result[0]).intern());
            }
            // Throws NotConnected when the transport is null or disconnected; the catch below
            // treats this the same way as the empty-topic error.
            checkConnection(transport);
        } catch (ICException e) {
            // When ERROR logging is off, only the log is skipped; the callback below is still
            // notified.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel errorLevel = LogLevel.ERROR;
                long uptime = SystemClock.uptimeMillis();
                byte first = (byte) (-74 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                int second = 1193814855 + Color.rgb(0, 0, 0);
                int third = -52550436 + TextUtils.indexOf("", "", 0, 0);
                int fourth = -115 + MotionEvent.axisFromString("");
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] result;
                // Decodes the message text for the log line; the exception itself is attached
                // separately by logException.
                decodeString(first, second, third, fourth,
                        (short) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                        result = new Object[1]);
                Logger.logException(errorLevel, tag, ((String) result[0]).intern(), e);
            }
            // With a null callback the failure is only logged; in every case this path returns
            // without calling transport.unsubscribe.
            switch (callback != null ? 1 : 0) {
                case 0:
                    break;
                default:
                    {
                        // Passes the caught ICException as the error, so the callback sees the
                        // code the check produced (InvalidParameterValue or NotConnected).
                        callback.onUnsubscribeTopicComplete(topic, e);
                        int next = flowCounter + 117;
                        flowToggle = next % 128;
                        switch (next % 2 == 0 ? 1 : 0) {
                            case 1:
                                {
                                    int filler = 3 * 4;
                                    return;
                                }
                            default:
                                {
                                    int filler = 2 % 2;
                                    return;
                                }
                        }
                    }
            }
            return;
        }
        int filler = 2 % 2;
        int nextStep = flowToggle + 113;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {}
        // Reached only when the topic is non-empty and checkConnection returned normally.
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            LogLevel debugLevel = LogLevel.DEBUG;
            StringBuilder builder = new StringBuilder();
            byte first = (byte) (45 + Color.blue(0));
            int second = 1177037657 - Color.blue(0);
            float maxVolume = AudioTrack.getMaxVolume();
            int third = -52550435 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int fourth = -116 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] result;
            decodeString(first, second, third, fourth, (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    result = new Object[1]);
            // The logged message is the decoded prefix followed by the raw topic.
            Logger.log(debugLevel, tag, builder.append(((String) result[0]).intern()).append(topic).toString());
        }
        // unsubscribeTopic returns once transport.unsubscribe returns; the result of the
        // unsubscribe reaches the callback through onComplete.
        transport.unsubscribe(topic, new UnsubscribeListener() {
            // Passed as the second argument to Logger.isEnabled on both log paths; nothing here
            // changes it.
            private boolean logEnabled = true;
            // Char table read by decodeChars after each entry is mapped through values.C. The
            // counters below belong to this listener and are separate from DomainHelper's.
            private static char[] encodedChars = {};
            private static int callbackCounter = 0;
            private static int callbackToggle = 1;
            private static int charDecodeCounter = 0;
            private static int charDecodeToggle = 1;

            @Override
            public final void onComplete(ICException error) {
                int callbackPad = 2 % 2;
                int callbackStep = callbackCounter + 55;
                callbackToggle = callbackStep % 128;
                // Breaking out of failed runs the error log; breaking out of done skips it.
                done: {
                    failed: {
                        if (callbackStep % 2 == 0) {
                            try {
                                ((Object) null).hashCode();
                                if (error != null) {
                                    break failed;
                                }
                            } catch (Throwable t) {
                                throw t;
                            }
                        } else {
                            // The values 39 and 82 only select a switch arm: 82 means there is no
                            // error and falls through to the success log.
                            switch (error != null ? 39 : 82) {
                                case 82:
                                    break;
                                default:
                                    break failed;
                            }
                        }
                        if (Logger.isEnabled(LogLevel.DEBUG, this.logEnabled)) {
                            LogLevel debugLevel = LogLevel.DEBUG;
                            String logTag = tag;
                            StringBuilder builder = new StringBuilder();
                            Object[] result;
                            decodeChars(false, new int[]{},
                                    "",
                                    result = new Object[1]);
                            Logger.log(debugLevel, logTag,
                                    builder.append(((String) result[0]).intern()).append(topic).toString());
                        }
                        break done;
                    }
                    // Logs the decoded prefix plus the topic, with the transport's exception
                    // attached.
                    if (Logger.isEnabled(LogLevel.ERROR, this.logEnabled)) {
                        LogLevel errorLevel = LogLevel.ERROR;
                        String logTag = tag;
                        StringBuilder builder = new StringBuilder();
                        Object[] result;
                        decodeChars(false, new int[]{},
                                "",
                                result = new Object[1]);
                        Logger.logException(errorLevel, logTag,
                                builder.append(((String) result[0]).intern()).append(topic).toString(), error);
                    }
                }
                // The callback is optional; without one, the result is only logged.
                if (callback != null) {
                    int next = callbackToggle + 65;
                    callbackCounter = next % 128;
                    if (next % 2 != 0) {}
                    // Forwards the transport's error unchanged, which is null on success.
                    callback.onUnsubscribeTopicComplete(topic, error);
                    int after = callbackCounter + 45;
                    callbackToggle = after % 128;
                    switch (after % 2 == 0 ? 0 : 1) {
                        case 0:
                            {
                                int padding = 2 + 4;
                                break;
                            }
                        default:
                            {
                                int padding = 2 % 2;
                                break;
                            }
                    }
                }
                int last = callbackCounter + 119;
                callbackToggle = last % 128;
                switch (last % 2 == 0 ? 0 : 1) {
                    case 0:
                        try {
                            ((Object) null).hashCode();
                            return;
                        } catch (Throwable t) {
                            throw t;
                        }
                    default:
                        return;
                }
            }

            // Decodes an obfuscated string from the encoded char table into out[0].
            private static void decodeChars(boolean reverse, int[] params, String mask, Object[] out) {
                // A non-null mask is turned into bytes so that each byte can choose, per position,
                // how a char is combined with the one before it.
                Object maskSource = mask;
                int decodePad = 2 % 2;
                if (maskSource != null) {
                    int decodeStep = charDecodeCounter + 125;
                    charDecodeToggle = decodeStep % 128;
                    if (decodeStep % 2 == 0) {}
                    try {
                        maskSource = ((String) maskSource).getBytes("");
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // Stays null when no mask was given, which skips the chaining step below.
                byte[] maskBytes = (byte[]) maskSource;
                IndexHolder cursor = new IndexHolder();
                // params holds, in order, the start index, length, shift and rotation; params[2]
                // is read again directly in the shift loop.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                // Each entry is mapped through values.C into a new array, so encodedChars itself
                // is left unchanged.
                char[] source = encodedChars;
                if (source != null) {
                    int sourceLength = source.length;
                    char[] converted = new char[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        converted[index] = org.eclipse.paho.client.mqttv3.values.C(source[index]);
                    }
                    source = converted;
                }
                char[] chars = new char[length];
                // Takes length chars beginning at start; start + length must stay within the table
                // or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(source, start, chars, 0, length);
                switch (null != maskBytes ? 92 : 16) {
                    case 16:
                        break;
                    default:
                        {
                            // Chained decoding: previous starts at '\0' and then holds the last
                            // output char, so each position depends on the one decoded before it.
                            char[] mixed = new char[length];
                            char previous = '\0';
                            cursor.index = 0;
                            while (cursor.index < length) {
                                int decodeStep = charDecodeCounter + 7;
                                charDecodeToggle = decodeStep % 128;
                                if (decodeStep % 2 == 0) {}
                                // Mask byte 1 selects CharCombiner.combine and any other value
                                // selects CharShift.shift; maskBytes must be at least length long.
                                switch (maskBytes[cursor.index] == 1 ? 6 : 52) {
                                    case 52:
                                        {
                                            mixed[cursor.index] = CharShift.shift(chars[cursor.index],
                                                    previous);
                                            int branch = charDecodeCounter + 95;
                                            charDecodeToggle = branch % 128;
                                            if (branch % 2 == 0) {
                                                int padding = 5 - 5;
                                                break;
                                            }
                                            int padding = 2 % 2;
                                            break;
                                        }
                                    default:
                                        mixed[cursor.index] = CharCombiner.combine(chars[cursor.index],
                                                previous);
                                        break;
                                }
                                previous = mixed[cursor.index];
                                // The loop relies on this call to advance cursor.index, because
                                // nothing else in the loop changes it.
                                IndexStepper.step(cursor, cursor);
                                int padding = 2 % 2;
                            }
                            chars = mixed;
                            break;
                        }
                }
                // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab", because the first two chars move to the end and the rest move to the
                // front. rotation must not exceed length.
                switch (rotation > 0 ? 81 : 97) {
                    case 97:
                        break;
                    default:
                        {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            System.arraycopy(copy, 0, chars, length - rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 0, length - rotation);
                            break;
                        }
                }
                // Reversal runs after rotation, so the rotation count refers to the order before
                // reversal.
                if (reverse) {
                    char[] reversedChars = new char[length];
                    cursor.index = 0;
                    int padding = 2 % 2;
                    while (cursor.index < length) {
                        reversedChars[cursor.index] = chars[length - cursor.index - 1];
                        cursor.index++;
                    }
                    chars = reversedChars;
                }
                // Subtracts shift from each char, so a shift of 3 turns 'd' (100) into 'a' (97); a
                // shift of zero or less leaves the chars unchanged.
                switch (shift > 0 ? 88 : 39) {
                    case 88:
                        {
                            int branch = charDecodeToggle + 103;
                            charDecodeCounter = branch % 128;
                            if (branch % 2 != 0) {
                                cursor.index = 0;
                            } else {
                                cursor.index = 0;
                            }
                            while (cursor.index < length) {
                                chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                                cursor.index++;
                            }
                            break;
                        }
                    default:
                        break;
                }
                out[0] = new String(chars);
            }
        });
    }

    /**
     * Returns normally only when the transport is non-null and connected. A null transport and a
     * disconnected one both leave the switch and reach the NotConnected throw below.
     */
    private static void checkConnection(Transport transport) throws ICException {
        int pad = 2 % 2;
        int step = flowCounter + 95;
        flowToggle = step % 128;
        if (step % 2 == 0) {}
        switch (transport != null ? 0 : 1) {
            case 1:
                break;
            default:
                {
                    int next = flowCounter + 47;
                    flowToggle = next % 128;
                    if (next % 2 == 0) {}
                    // Breaking here leaves the switch and leads to the NotConnected throw.
                    if (!transport.isConnected()) {
                        break;
                    }
                    int last = flowToggle + 5;
                    flowCounter = last % 128;
                    switch (last % 2 != 0 ? 13 : 88) {
                        case 13:
                            try {
                                ((Object) null).hashCode();
                                return;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return;
                    }
                }
        }
        // The exception text is decoded the same way as in unsubscribeTopic.
        ICErrorCode code = ICErrorCode.NotConnected;
        byte first = (byte) (94 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
        int second = 1177037685 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int third = -52550475 - (ViewConfiguration.getTapTimeout() >> 16);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] result;
        decodeString(first, second, third, -116 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                (short) KeyEvent.getDeadChar(0, 0), result = new Object[1]);
        throw new ICException(code, ((String) result[0]).intern());
    }

    // Decodes an obfuscated string from the static tables into out[0].
    private static void decodeString(byte xorKey, int offset, int seed, int lengthSeed, short addend, Object[] out) {
        int pad = 2 % 2;
        // cursor carries the read position, the char count, and the current and previous chars
        // through the loop below.
        StringCursor cursor = new StringCursor();
        StringBuilder builder = new StringBuilder();
        // A combined result of -1 switches to lookup mode, where the length is read from the table
        // entry at the combined offset; any other result is used as the length directly.
        int count = IntCombiner.combine(lengthSeed, lengthKey);
        int lookup;
        switch (count == -1 ? 0 : 1) {
            case 0:
                lookup = 1;
                break;
            default:
                lookup = 0;
                break;
        }
        switch (lookup != 0 ? 76 : 54) {
            case 54:
                break;
            default:
                {
                    int step = decodeCounter + 7;
                    decodeToggle = step % 128;
                    byte[] table;
                    resolved: {
                        if (step % 2 == 0) {
                            table = encodedBytes;
                            try {
                                int fault = 97 / 0;
                                if (table == null) {
                                    break resolved;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            table = encodedBytes;
                            if (table == null) {
                                break resolved;
                            }
                        }
                        int next = decodeToggle + 109;
                        decodeCounter = next % 128;
                        if (next % 2 != 0) {}
                        int length = table.length;
                        byte[] converted = new byte[length];
                        int filler = 2 % 2;
                        for (int index = 0; index < length; index++) {
                            int branch = decodeCounter + 41;
                            decodeToggle = branch % 128;
                            if (branch % 2 == 0) {}
                            converted[index] = MqttService.p(table[index]);
                        }
                        table = converted;
                    }
                    // The byte table is preferred; encodedShorts is read only when no byte table
                    // exists.
                    switch (table != null ? 0 : 1) {
                        case 1:
                            {
                                count = (short) ((short) (int) (encodedShorts[offset + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L)]
                                        ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                                int branch = decodeToggle + 73;
                                decodeCounter = branch % 128;
                                if (branch % 2 != 0) {
                                    int filler = 2 - 3;
                                    break;
                                }
                                int filler = 2 % 2;
                                break;
                            }
                        default:
                            count = (byte) ((byte) (int) (encodedBytes[IntCombiner.combine(offset,
                                    keyOffset)] ^ 0xc8d472b8d2dad1a8L) + (int) (lengthKey ^ 0xc8d472b8d2dad1a8L));
                            break;
                    }
                    break;
                }
        }
        // A count of zero or less leaves builder empty, so out[0] gets the empty builder's text.
        if (count > 0) {
            int step = decodeCounter + 5;
            decodeToggle = step % 128;
            int base;
            int extra;
            computed: {
                noLookup: {
                    // The start position depends on the parity branch, and lookup mode adds 1 to
                    // it through extra.
                    switch (step % 2 == 0 ? 87 : 55) {
                        case 87:
                            base = (offset >> count) % 2 >> (int) (keyOffset % -3975426432924200536L);
                            switch (lookup != 0 ? 10 : 20) {
                                case 10:
                                    break;
                                default:
                                    break noLookup;
                            }
                            break;
                        default:
                            base = offset + count - 2 + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L);
                            switch (lookup != 0 ? 1 : 0) {
                                case 1:
                                    break;
                                default:
                                    break noLookup;
                            }
                            break;
                    }
                    extra = 1;
                    break computed;
                }
                extra = 0;
            }
            cursor.position = base + extra;
            ((StringBuilder) CursorSeeder.seed(cursor, seed, seedKey,
                    builder)).append(cursor.current);
            cursor.previous = cursor.current;
            byte[] table = encodedBytes;
            if (table != null) {
                int length = table.length;
                byte[] converted = new byte[length];
                int index = 0;
                int filler = 2 % 2;
                while (index < length) {
                    int branch = decodeToggle + 75;
                    decodeCounter = branch % 128;
                    if (branch % 2 != 0) {
                        converted[index] = (byte) (int) (table[index] - -3975426432924200536L);
                        index += 0;
                        continue;
                    }
                    converted[index] = (byte) (int) (table[index] ^ 0xc8d472b8d2dad1a8L);
                    index++;
                }
                table = converted;
            }
            int hasTable;
            if (table != null) {
                hasTable = 1;
            } else {
                hasTable = 0;
                int filler = 2 % 2;
            }
            // count includes the seeded first char, so the loop adds count - 1 more chars, reading
            // the table backward from cursor.position.
            cursor.count = 1;
            while (cursor.count < count) {
                if (hasTable != 0) {
                    byte value = (byte) (int) (encodedBytes[cursor.position--] ^ 0xc8d472b8d2dad1a8L);
                    // Each char is the previous char plus ((entry + addend) ^ xorKey), so the text
                    // is a running sum. For example, with previous 'A' (65) and a mixed term of 1,
                    // the new char is 'B' (66). A different addend or xorKey changes every char
                    // after the first.
                    cursor.current = (char) (cursor.previous + ((byte) (value + addend) ^ xorKey));
                } else {
                    // Same step over the 16-bit table when no byte table exists.
                    short value = (short) (int) (encodedShorts[cursor.position--] ^ 0xc8d472b8d2dad1a8L);
                    cursor.current = (char) (cursor.previous + ((short) (value + addend) ^ xorKey));
                }
                builder.append(cursor.current);
                cursor.previous = cursor.current;
                cursor.count++;
            }
        }
        out[0] = builder.toString();
    }
}
