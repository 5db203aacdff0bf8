/*
 * Cancels a topic subscription on the shared transport and reports the outcome through a callback.
 * unsubscribeTopic first checks that the topic is non-empty and that the transport from
 * TransportProvider.get() is connected; either failure is logged as an error and handed straight
 * to the callback, with no transport call. Otherwise it logs at debug level and passes the topic
 * to transport.unsubscribe with an anonymous TransportCallback, whose onComplete logs success or
 * failure and forwards the same exception, or null, to the caller's callback. Log and error texts
 * come from two private builder methods, which write their result into a one-element out array.
 */
package com.galbevel.connect.core.internal.rtm.transport;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.CharDecodeState;
import com.codec.state.ShortDecodeState;
import com.galbevel.connect.core.callbacks.ICUnsubscribeTopicCallback;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.codec.text.TextDecoder;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;
import com.galbevel.connect.core.internal.monitoring.SeedSource;
import com.galbevel.connect.core.internal.numbers.NumberOps;
import com.galbevel.connect.core.internal.rtm.transport.api.Transport;
import com.galbevel.connect.core.internal.rtm.transport.api.TransportCallback;
import com.galbevel.connect.core.messaging.ICMessageSynchronizer;

import org.eclipse.paho.client.mqttv3.getEnvironment;

public final class TopicUnsubscriber {
    private static char[] charTable;
    private static int keySeed;
    /**
     * Selects which input decodeString reads; the byte branch is tested first, so while
     * useByteInput is true the char and int-code branches are not reached.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Step counters advanced by fixed additions and stored modulo 128, so each stays within
     * 0..127.
     */
    private static int flowCounter;
    private static int flowMirror;
    private static int stepCounter = 0;
    private static int stepMirror = 1;

    static {
        flowCounter = 0;
        flowMirror = 1;
        keySeed = -1409166284;
        useCharInput = true;
        charTable = new char[]{};
        useByteInput = true;
    }

    /**
     * The callback may be null, in which case the outcome is only logged; the tag is passed
     * unchanged to every log call, including those made later in onComplete.
     */
    public static void unsubscribeTopic(String topic, String tag, ICUnsubscribeTopicCallback callback) {
        // The no-argument get never creates a transport; it returns the instance made earlier by
        // get(Context), or null if none exists, and ensureConnected rejects a null.
        Transport transport = TransportProvider.get();
        try {
            if (TextUtils.isEmpty(topic)) {
                ICErrorCode code = ICErrorCode.InvalidParameterValue;
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] out = new Object[1];
                // The offset is 128 minus the sign of the maximum volume, computed by the nested
                // conditional: a positive volume gives 1, so the offset is 127.
                decodeString(128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), null, null, "", out);
                // The interned built text becomes the exception message, paired with the
                // InvalidParameterValue code.
                throw new ICException(code, ((String) out[0]).intern());
            }
            ensureConnected(transport);
        } catch (ICException exception) {
            // The second argument to isEnabled is true here, while the anonymous callback passes
            // its own first flag instead.
            if (Logger.isEnabled(LogLevel.ERROR, true)) {
                LogLevel level = LogLevel.ERROR;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] out = new Object[1];
                // The offset is 126 plus the sign of the zoom controls timeout, so a positive
                // timeout gives 127.
                decodeString(126 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), null, null, "", out);
                Logger.logError(level, tag, ((String) out[0]).intern(), exception);
            }
            // Validation and connection failures reach the callback on the calling thread, and the
            // method returns before any transport call.
            if (callback != null) {
                int step = flowCounter + 85;
                flowMirror = step % 128;
                callback.onUnsubscribeTopicComplete(topic, exception);
            }
            return;
        }
        int step = flowCounter + 57;
        flowMirror = step % 128;
        if (Logger.isEnabled(LogLevel.DEBUG, true)) {
            LogLevel level = LogLevel.DEBUG;
            StringBuilder builder = new StringBuilder();
            Object[] out = new Object[1];
            decodeString(127 + TextUtils.getTrimmedLength(""), null, null, "", out);
            // The built prefix is followed directly by the topic name in the debug message.
            Logger.log(level, tag, builder.append(((String) out[0]).intern()).append(topic).toString());
        }
        // Completion arrives through the transport; the anonymous callback captures tag, topic and
        // callback from this call.
        transport.unsubscribe(topic, new TransportCallback() {
            // Passed to Logger.isEnabled as its second argument; nothing in this class ever
            // changes it from true.
            private boolean first = true;
            // Keys set once in the static initializer and mixed with the seeds that callers of
            // decodeFromTable pass in.
            private static int offsetKey;
            private static int lengthKey;
            private static int appendKey;
            private static byte[] byteTable;
            private static short[] shortTable;
            private static int flowCounter;
            private static int flowMirror;
            private static int stepCounter = 0;
            private static int stepMirror = 1;

            static {
                flowCounter = 0;
                flowMirror = 1;
                offsetKey = 141075838;
                byteTable = new byte[]{};
                lengthKey = -677015500;
                appendKey = -1641672844;
            }

            @Override
            public final void onComplete(ICException exception) {
                // A null exception means the transport reported success, so only the debug message
                // is built.
                if (exception == null) {
                    if (Logger.isEnabled(LogLevel.DEBUG, first)) {
                        LogLevel level = LogLevel.DEBUG;
                        String logTag = tag;
                        StringBuilder builder = new StringBuilder();
                        short delta = (short) KeyEvent.normalizeMetaState(0);
                        int appendSeed = -1233362679 + Drawable.resolveOpacity(0, 0);
                        int lengthSeed = -45 + (ViewConfiguration.getEdgeSlop() >> 16);
                        byte mask = (byte) KeyEvent.keyCodeFromString("");
                        // The length of the vector (0, 0) is 0, so the sign term is 0 and the
                        // final offset passed on is exactly 540199606.
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] out = new Object[1];
                        decodeFromTable(delta, appendSeed, lengthSeed, mask,
                                540199606 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), out);
                        Logger.log(level, logTag, builder.append(((String) out[0]).intern()).append(topic).toString());
                    }
                } else {
                    // The counters are stored modulo 128 before the error message is built.
                    int step = flowMirror + 13;
                    flowCounter = step % 128;
                    boolean enabled = Logger.isEnabled(LogLevel.ERROR, first);
                    if (step % 2 != 0) {
                        int trap = 94 / 0;
                    }
                    if (enabled) {
                        LogLevel level = LogLevel.ERROR;
                        String logTag = tag;
                        StringBuilder builder = new StringBuilder();
                        Object[] out = new Object[1];
                        decodeFromTable((short) View.resolveSize(0, 0), -1233362679 - View.MeasureSpec.getMode(0),
                                -45 + View.combineMeasuredStates(0, 0),
                                (byte) (1 + TextUtils.indexOf("", '0', 0, 0)),
                                540199579 + MotionEvent.axisFromString(""), out);
                        Logger.logError(level, logTag,
                                builder.append(((String) out[0]).intern()).append(topic).toString(), exception);
                    }
                }
                // After logging, the caller's callback receives the transport's exception
                // unchanged, or null on success.
                if (callback != null) {
                    int step = flowMirror + 37;
                    flowCounter = step % 128;
                    callback.onUnsubscribeTopicComplete(topic, exception);
                }
            }

            // Decodes an obfuscated string from the byte or short table into out[0].
            private static void decodeFromTable(short delta, int appendSeed, int lengthSeed, byte mask, int offset, Object[] out) {
                ShortDecodeState state = new ShortDecodeState();
                StringBuilder builder = new StringBuilder();
                // The character count comes from combining lengthSeed with lengthKey; a result of
                // -1 means the count must instead be read from a table entry found from the
                // offset.
                int length = NumberOps.combine(lengthSeed, lengthKey);
                boolean derived = length == -1;
                if (derived) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int step = stepMirror + 75;
                        stepCounter = step % 128;
                        byte[] source = table;
                        int size = source.length;
                        byte[] decoded = new byte[size];
                        for (int index = 0; index < size; index++) {
                            decoded[index] = ByteDecoder.decode(source[index]);
                        }
                        table = decoded;
                    }
                    // When the byte table exists the count is read from it at the combined offset,
                    // otherwise from the short table.
                    if (table != null) {
                        length = (byte) ((byte) (int) (byteTable[NumberOps.combine(offset,
                                offsetKey)] ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
                    } else {
                        length = (short) ((short) (int) (shortTable[offset + (int) (offsetKey ^ 0x4725f261d7a59018L)]
                                ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
                    }
                }
                // A count of zero or less skips all building, so out[0] ends up as an empty
                // string.
                if (length > 0) {
                    // Reading starts at the far end of the span and the loop walks position
                    // downward, so table entries are consumed in reverse order.
                    state.position = offset + length - 2 + (int) (offsetKey ^ 0x4725f261d7a59018L) + (derived ? 1 : 0);
                    ((StringBuilder) TextDecoder.appendFirst(state, appendSeed, appendKey, builder)).append(state.current);
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        byte[] source = table;
                        int size = source.length;
                        byte[] decoded = new byte[size];
                        for (int index = 0; index < size; index++) {
                            decoded[index] = (byte) (int) (source[index] ^ 0x4725f261d7a59018L);
                        }
                        table = decoded;
                    }
                    boolean fromBytes;
                    // The choice between byte and short table is made once here, before the loop,
                    // and holds for every character.
                    if (table != null) {
                        int step = stepMirror + 1;
                        stepCounter = step % 128;
                        fromBytes = true;
                    } else {
                        fromBytes = false;
                    }
                    state.count = 1;
                    // Each later character is the previous one plus the table value shifted by
                    // delta and XORed with mask, so every output depends on the one before; the
                    // loop adds length minus one characters after the first.
                    while (state.count < length) {
                        int step = stepMirror + 41;
                        stepCounter = step % 128;
                        if (fromBytes) {
                            byte value = (byte) (int) (byteTable[state.position--] ^ 0x4725f261d7a59018L);
                            state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.position--] ^ 0x4725f261d7a59018L);
                            state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The result is handed back through out[0] rather than as a return value.
                out[0] = builder.toString();
            }
        });
    }

    /**
     * Returns normally only when a transport exists and reports itself connected; in every other
     * case it throws an ICException with code NotConnected.
     */
    private static void ensureConnected(Transport transport) throws ICException {
        int step = flowMirror + 55;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        // A null transport, which get() returns before any transport has been created, is treated
        // the same as a disconnected one.
        if (transport != null && transport.isConnected()) {
            int next = flowCounter + 59;
            flowMirror = next % 128;
            return;
        }
        ICErrorCode code = ICErrorCode.NotConnected;
        Object[] out = new Object[1];
        decodeString(127 + Gravity.getAbsoluteGravity(0, 0), null, null, "", out);
        throw new ICException(code, ((String) out[0]).intern());
    }

    // Decodes an obfuscated string from the given byte, char or int codes into out[0].
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] out) {
        try {
            byte[] byteInput = null;
            // Each input is converted only when non-null; callers in this class pass null for the
            // codes and chars.
            if (bytes != null) {
                byteInput = bytes.getBytes("");
            }
            char[] charInput = null;
            if (chars != null) {
                charInput = chars.toCharArray();
                int step = stepMirror + 13;
                stepCounter = step % 128;
            }
            CharDecodeState state = new CharDecodeState();
            char[] table = charTable;
            // The table is transformed element by element into a fresh copy, leaving the static
            // charTable itself unchanged.
            if (table != null) {
                int step = stepMirror + 57;
                stepCounter = step % 128;
                char[] source = table;
                int size = source.length;
                char[] decoded = new char[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = ICMessageSynchronizer.transformChar(source[index]);
                }
                table = decoded;
            }
            int key = SeedSource.derive(keySeed);
            // Exactly one input source is used, chosen by the flags in the order bytes, chars,
            // codes, and each path returns right after filling out[0].
            if (useByteInput) {
                state.length = byteInput.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int step = stepCounter + 9;
                    stepMirror = step % 128;
                    if (step % 2 == 0) {
                        result[state.index] = (char) (table[byteInput[state.length + 1
                                + state.index] << offset] % key);
                        getEnvironment.o(state, state);
                    } else {
                        // Odd steps read input from its last element backward, add offset to index
                        // the table and subtract the key.
                        result[state.index] = (char) (table[byteInput[state.length - 1
                                - state.index] + offset] - key);
                        getEnvironment.o(state, state);
                    }
                }
                out[0] = new String(result);
                return;
            }
            if (useCharInput) {
                state.length = charInput.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int step = stepCounter + 75;
                    stepMirror = step % 128;
                    if (step % 2 == 0) {
                        result[state.index] = (char) (table[charInput[state.length % 0
                                + state.index] >> offset] << key);
                        getEnvironment.o(state, state);
                    } else {
                        // Odd steps read the chars from last to first, subtract offset to index
                        // the table and subtract the key.
                        result[state.index] = (char) (table[charInput[state.length - 1
                                - state.index] - offset] - key);
                        getEnvironment.o(state, state);
                    }
                }
                out[0] = new String(result);
                return;
            }
            // The last path reads the int codes from last to first and maps each through the table
            // at code minus offset, minus the key; with offset 127, a code of 130 selects
            // table[3].
            state.length = codes.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - key);
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, leaves the method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape a method that declares none, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
