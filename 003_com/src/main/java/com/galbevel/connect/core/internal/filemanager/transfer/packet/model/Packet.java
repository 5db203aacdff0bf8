/*
 * Packet is a mutable holder for one transfer packet: flags, timestamp, payload length, topic,
 * channel, header type and body, with plain getters and setters. Dispatcher keeps a single Packet
 * and rewrites the header and a few fields before each send, so values set for one send stay in
 * place for later ones. toString builds its text by putting a label before each field, and each
 * label comes from decode, which maps an encoded string through a static character table and
 * width.
 */
package com.galbevel.connect.core.internal.filemanager.transfer.packet.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.state.PairState;
import com.galbevel.connect.core.internal.filemanager.transfer.body.PacketBody;
import com.galbevel.connect.core.internal.filemanager.transfer.channel.Channel;
import com.galbevel.connect.core.internal.filemanager.transfer.type.PacketType;
import com.galbevel.connect.core.internal.permission.TableIndex;
import com.galbevel.connect.core.internal.policy.codec.CharMapper;

import org.eclipse.paho.client.mqttv3.getAppId;

public final class Packet {
    private int flags;
    private long timestamp;
    /**
     * Besides its own setter, Dispatcher.sendWithTopic writes the current timestamp into this
     * field.
     */
    private long payloadLength;
    private boolean retained;
    private PacketBody body;
    private String topic;
    /**
     * Overwritten by every Dispatcher send method, so it always reflects the most recent send
     * type.
     */
    private PacketType header;
    private Channel channel;
    private long messageId;

    /**
     * @return the flags
     */
    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * @return the timestamp.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the payload length.
     */
    public final long getPayloadLength() {
        return this.payloadLength;
    }

    public final void setPayloadLength(long payloadLength) {
        this.payloadLength = payloadLength;
    }

    /**
     * @return the topic.
     */
    public final String getTopic() {
        return this.topic;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * @return the channel.
     */
    public final Channel getChannel() {
        return this.channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * @return the header.
     */
    public final PacketType getHeader() {
        return this.header;
    }

    public final void setHeader(PacketType header) {
        this.header = header;
    }

    /**
     * @return the body.
     */
    public final PacketBody getBody() {
        return this.body;
    }

    public final void setBody(PacketBody body) {
        this.body = body;
    }

    /**
     * Fields are appended in a fixed order: messageId, flags, timestamp, payloadLength, retained,
     * topic, channel, header, body, then a closing brace. Each label before a field is produced by
     * decode and interned, with its length and offset computed from Android framework calls on
     * constant arguments.
     */
    @Override public final String toString() {
        StringBuilder out;
        Object[] result;
        decode(19 - View.MeasureSpec.getMode(0), (byte) (47 - Drawable.resolveOpacity(0, 0)), "", result = new Object[1]);
        StringBuilder append = new StringBuilder().append(((String) result[0]).intern()).append(messageId);
        decode(11 + (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (60 - (ViewConfiguration.getEdgeSlop() >> 16)), "", result = new Object[1]);
        out = append.append(((String) result[0]).intern()).append(flags);
        decode(10 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (51 + TextUtils.getOffsetAfter("", 0)), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(timestamp);
        // convertQuartSecToDecDegrees(0) gives 0.0, so the sign term is 0 and the length passed is
        // 12.
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decode(12 + (degrees > 0.0d ? 1 : (degrees == 0.0d ? 0 : -1)), (byte) (113 - View.MeasureSpec.getSize(0)), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(payloadLength);
        decode(16 + View.getDefaultSize(0, 0), (byte) (124 + KeyEvent.normalizeMetaState(0)), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(retained);
        double degrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decode(19 - (degrees1 > 0.0d ? 1 : (degrees1 == 0.0d ? 0 : -1)), (byte) (24 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(topic);
        // For thread ids below 4194304 the shift by 22 yields 0, giving a length of 19. A thread
        // time of 0 or more makes the comparison yield 1, so the offset is 125.
        int tidLength = 19 + (android.os.Process.myTid() >> 22);
        long threadTime = SystemClock.currentThreadTimeMillis();
        decode(tidLength, (byte) (124 + (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1))), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(channel);
        decode(21 + TextUtils.lastIndexOf("", '0'), (byte) (76 - Color.alpha(0)), "", result = new Object[1]);
        out = out.append(((String) result[0]).intern()).append(header);
        decode(23 + MotionEvent.axisFromString(""), (byte) (79 - TextUtils.getCapsMode("", 0, 0)), "", result = new Object[1]);
        return out.append(((String) result[0]).intern()).append(body).append('}').toString();
    }

    /**
     * Read through CharMapper on every decode call. The static array itself is never modified.
     */
    private static char[] cipherTable;

    /**
     * Used by decode as the number of columns per table row, so an index is row * width + column.
     */
    private static char cipherWidth;

    /**
     * Decodes an encoded label pair by pair against the cipher table and
     * stores the result in {@code result[0]}.
     */
    private static void decode(int length, byte offset, String encoded, Object[] result) {
        // A null encoded string leaves input as null.
        char[] input = null;
        if (encoded != null) {
            input = encoded.toCharArray();
        }
        PairState state = new PairState();
        // The table is mapped into a fresh array rather than in place. A null table is passed on
        // unchanged.
        char[] table = cipherTable;
        if (table != null) {
            char[] mapped = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                mapped[i] = CharMapper.map(table[i]);
            }
            table = mapped;
        }
        int count = length;
        char width = CharMapper.map(cipherWidth);
        char[] output = new char[count];
        // An odd trailing character is only shifted by the offset
        if (count % 2 != 0) {
            count--;
            output[count] = (char) (input[count] - offset);
        }
        // Walks the even-length prefix two characters at a time. The state object holds the
        // current pair and its row and column values, and the helper calls receive it as well.
        if (count > 1) {
            for (state.position = 0; state.position < count; state.position += 2) {
                state.firstChar = input[state.position];
                state.secondChar = input[state.position + 1];
                // A pair of equal characters skips the table. Both are shifted down by the offset:
                // with offset 5, the pair 'f','f' becomes 'a','a'.
                if (state.firstChar == state.secondChar) {
                    output[state.position] = (char) (state.firstChar - offset);
                    output[state.position + 1] = (char) (state.secondChar - offset);
                } else if (getAppId.q(state, state, width, state, state, width, state, state, width, state, state,
                        width, state) == state.secondColumn) {
                    // When the helper's result equals the second column, the first index comes
                    // from TableIndex.compute and the second is computed directly from the second
                    // row and column.
                    int first = TableIndex.compute(state, state, width, width, state, state, width, width, state,
                            width, state);
                    int second = state.secondRow * width + state.secondColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                } else if (state.firstRow == state.secondRow) {
                    // Adding width - 1 before the modulo moves each column one step left and keeps
                    // the result non-negative: with width 5, column 0 becomes (0 + 4) % 5 = 4.
                    state.firstColumn = (state.firstColumn + width - 1) % width;
                    state.secondColumn = (state.secondColumn + width - 1) % width;
                    int first = state.firstRow * width + state.firstColumn;
                    int second = state.secondRow * width + state.secondColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                } else {
                    // Otherwise each character keeps its own row and takes its partner's column.
                    int first = state.firstRow * width + state.secondColumn;
                    int second = state.secondRow * width + state.firstColumn;
                    output[state.position] = table[first];
                    output[state.position + 1] = table[second];
                }
            }
        }
        // Every output character is XORed with the constant, including the pair characters that
        // were only offset-shifted and the odd trailing one.
        for (int i = 0; i < output.length; i++) {
            output[i] ^= 0x359a;
        }
        result[0] = new String(output);
    }

    static {
        // Runs once at class load. Both values are read again and remapped at each decode call.
        cipherWidth = '\uaabf';
        cipherTable = new char[]{};
    }
}
