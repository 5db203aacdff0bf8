/*
 * Holds the settings for one download: server domain values, a sequence number, a flag, a
 * timestamp, a target directory, an app id holder, a client key configuration and a handler.
 * Callers fill these in through setters after the no-argument constructor. toString builds one
 * line of text. For each field it calls decode to rebuild a label from the static byte table, then
 * appends the field's value. decode reads the table backwards from a computed index and forms each
 * character as a running sum of table entries.
 */
package com.galbevel.connect.core.internal.filemanager.download.engine.model.config;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.strings.KeyMath;
import com.decoder.runtime.DecodeState;
import com.galbevel.connect.core.internal.filemanager.download.appid.AppIdHolder;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;

import java.io.File;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

public final class DownloadConfig {

    // Seeds and encoded data used to decode the labels written by toString().
    private static int indexSeed = 914549942;
    private static int lengthSeed = 286578516;
    private static int charSeed = 908451602;
    /**
     * decode reads this table only at indices derived from its start argument and indexSeed,
     * walking downward from the computed index, so each label occupies a contiguous run of
     * entries.
     */
    private static byte[] encodedData = new byte[]{-43, -11, 9, 24, -22, -1, 5, -13, 12, 30, -32, 44, -30, 14, -1, 14,
            -13, -6, 5, 38, -60, 11, 4, 15, -4, 0, 24, -18, 64, -7, -40, -7, 0, -12, 4, 20, -46, 64, -7, -44, -14, -16,
            -8, 7, -10, 8, 46, -44, 64, -7, -57, 3, -13, -12, 0, 2, -45, 9, 6, 15, 13, 47, -39, 64, -7, -43, -12, 14,
            46, -17, -14, 12, 14, -1, 14, -13, -6, 5, 38, -38, 64, -7, -62, -14, 11, -8, 9, 6, 15, -26, 62, -20, 14,
            -1, 14, -13, -6, 5, 38, -38, 64, -7, -57, -13, 12, 30, -32, 44, -30, 14, -1, 14, -13, -6, 5, 38, -46, -12,
            14, 46, -44, 64, -7, -33, 5, 15, 18, -37, 13, 6, 19, -46, 14, -1, 14, -13, -6, 5, 38, -46, -12, 14, 46,
            -44, 64, -7, 13, 13, 13, 13, 13, 13, 13, 13, 13};
    private static short[] encodedShorts;

    private int serverDomainId;

    private long serverDomainLong;

    private long sequence;

    private boolean flag;

    /**
     * Has a setter but no getter; within this class it is read only by toString.
     */
    private long timestamp;

    private File directory;

    private AppIdHolder appIdHolder;

    private com.galbevel.connect.core.internal.filemanager.download.key.ClientKeyConfig clientKeyConfig;

    private com.galbevel.connect.core.internal.filemanager.download.handler.DownloadHandler handler;

    /**
     * All fields start at their defaults (zero, false or null) until the setters are called.
     */
    public DownloadConfig() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getServerDomainId() {
        return serverDomainId;
    }

    public void setServerDomainId(int serverDomainId) {
        this.serverDomainId = serverDomainId;
    }

    public long getServerDomainLong() {
        return serverDomainLong;
    }

    public void setServerDomainLong(long serverDomainLong) {
        this.serverDomainLong = serverDomainLong;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public AppIdHolder getAppIdHolder() {
        return appIdHolder;
    }

    public void setAppIdHolder(AppIdHolder appIdHolder) {
        this.appIdHolder = appIdHolder;
    }

    public com.galbevel.connect.core.internal.filemanager.download.key.ClientKeyConfig getClientKeyConfig() {
        return clientKeyConfig;
    }

    public void setClientKeyConfig(com.galbevel.connect.core.internal.filemanager.download.key.ClientKeyConfig clientKeyConfig) {
        this.clientKeyConfig = clientKeyConfig;
    }

    public com.galbevel.connect.core.internal.filemanager.download.handler.DownloadHandler getHandler() {
        return handler;
    }

    public void setHandler(com.galbevel.connect.core.internal.filemanager.download.handler.DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        Object[] timestampLabel = new Object[1];
        // The arguments combine constants with platform calls on empty or zero inputs. Together
        // they choose where in encodedData the label starts, its length, and the offset and mask
        // applied to each entry. Changing any one term shifts which entries are read and changes
        // the label.
        decode(-664157114 + TextUtils.lastIndexOf("", '0', 0), -657524699 - Color.green(0),
                (short) View.MeasureSpec.makeMeasureSpec(0, 0), -68 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (byte) TextUtils.getTrimmedLength(""), timestampLabel);
        builder.append(((String) timestampLabel[0]).intern()).append(this.timestamp);

        Object[] serverDomainIdLabel = new Object[1];
        decode(-664157095 + Color.argb(0, 0, 0, 0), -657524723 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16), -78 - Gravity.getAbsoluteGravity(0, 0),
                (byte) (1 + TextUtils.indexOf("", '0')), serverDomainIdLabel);
        builder.append(((String) serverDomainIdLabel[0]).intern()).append(this.serverDomainId);

        // These two values are computed only so that their signs, reduced to -1, 0 or 1, can enter
        // the next decode arguments.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] serverDomainLongLabel = new Object[1];
        decode(-664157085 + (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                -657524724 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (short) (-48 + AndroidCharacter.getMirror('0')), -78 + TextUtils.indexOf("", '0', 0),
                (byte) TextUtils.getTrimmedLength(""), serverDomainLongLabel);
        builder.append(((String) serverDomainLongLabel[0]).intern()).append(this.serverDomainLong);

        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] sequenceLabel = new Object[1];
        decode(-664157076 + TextUtils.getOffsetBefore("", 0), -657524723 - TextUtils.getCapsMode("", 0, 0),
                (short) Color.argb(0, 0, 0, 0), -77 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                (byte) View.MeasureSpec.getSize(0), sequenceLabel);
        builder.append(((String) sequenceLabel[0]).intern()).append(this.sequence);

        Object[] flagLabel = new Object[1];
        decode(-647379849 + Color.rgb(0, 0, 0), -657524723 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (short) (1 + MotionEvent.axisFromString("")), -73 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (byte) (-48 + AndroidCharacter.getMirror('0')), flagLabel);
        builder.append(((String) flagLabel[0]).intern()).append(this.flag);

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] directoryLabel = new Object[1];
        decode(-664157050 + View.combineMeasuredStates(0, 0), -657524723 - View.MeasureSpec.getSize(0),
                (short) (-1 - TextUtils.indexOf("", '0', 0, 0)), -71 - (KeyEvent.getMaxKeyCode() >> 16),
                (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), directoryLabel);
        // File.toString appends the directory's path, or null if no directory was set.
        builder.append(((String) directoryLabel[0]).intern()).append(this.directory);

        Object[] appIdHolderLabel = new Object[1];
        decode(-664157032 + (byte) KeyEvent.getModifierMetaStateMask(),
                -657524723 + (ViewConfiguration.getEdgeSlop() >> 16), (short) TextUtils.getCapsMode("", 0, 0),
                -68 - KeyEvent.normalizeMetaState(0), (byte) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                appIdHolderLabel);
        builder.append(((String) appIdHolderLabel[0]).intern()).append(this.appIdHolder);

        Object[] clientKeyConfigLabel = new Object[1];
        decode(-664157013 - (ViewConfiguration.getTouchSlop() >> 8), -640747507 + Color.rgb(0, 0, 0),
                (short) Color.blue(0), -66 + ImageFormat.getBitsPerPixel(0), (byte) KeyEvent.getDeadChar(0, 0),
                clientKeyConfigLabel);
        builder.append(((String) clientKeyConfigLabel[0]).intern()).append(this.clientKeyConfig);

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        float minVolume = AudioTrack.getMinVolume();
        Object[] handlerLabel = new Object[1];
        decode(-664156992 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                -657524723 + (ViewConfiguration.getTapTimeout() >> 16), (short) TextUtils.getTrimmedLength(""),
                -66 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), handlerLabel);
        builder.append(((String) handlerLabel[0]).intern()).append(this.handler);

        // The closing brace ends the text after the last field's value.
        builder.append('}');
        return builder.toString();
    }

    /**
     * Decodes one label from the encoded data and stores it in out[0].
     */
    private static void decode(int start, int seed, short offset, int lengthKey, byte mask, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The length key is mixed with lengthSeed. A result of -1 selects the branch below, which
        // takes the length from the table instead.
        int length = KeyMath.combine(lengthKey, lengthSeed);
        // -1 means the length is stored in the encoded data itself
        boolean readsLengthFromData = length == -1;
        // When encodedData is non-null, the mapped copy is non-null too, so the byte branch at the
        // next check is taken and the shorts table is not touched.
        if (readsLengthFromData) {
            byte[] data = encodedData;
            if (data != null) {
                byte[] mapped = new byte[data.length];
                for (int i = 0; i < data.length; i++) {
                    mapped[i] = ByteDecoder.decode(data[i]);
                }
                data = mapped;
            }
            if (data != null) {
                // The entry at KeyMath.combine(start, indexSeed) is reduced to its low byte and
                // adjusted by lengthSeed. The outer byte cast wraps the sum into -128..127, so a
                // negative result fails the length check below and leaves the label empty.
                length = (byte) ((byte) (int) (encodedData[KeyMath.combine(start, indexSeed)] ^ 0xf69ba81b1114d70dL)
                        + (int) (lengthSeed ^ 0xf69ba81b1114d70dL));
            } else {
                length = (short) ((short) (int) (encodedShorts[start
                        + (int) (indexSeed ^ 0xf69ba81b1114d70dL)] ^ 0xf69ba81b1114d70dL)
                        + (int) (lengthSeed ^ 0xf69ba81b1114d70dL));
            }
        }
        // With a length of zero or less, nothing is appended and out[0] becomes an empty string.
        if (length > 0) {
            // The table is read backwards from this index. The first character comes from
            // state.current after CallbackDispatcher.l. The loop then reads length - 1 entries.
            // With length 4, those are index, index - 1 and index - 2.
            state.index = start + length - 2 + (int) (indexSeed ^ 0xf69ba81b1114d70dL)
                    + (readsLengthFromData ? 1 : 0);
            ((StringBuilder) CallbackDispatcher.l(state, seed, charSeed, builder)).append(state.current);
            // Each later character is built on the one before it, so previous must hold the
            // character just appended.
            state.previous = state.current;
            byte[] data = encodedData;
            if (data != null) {
                byte[] decoded = new byte[data.length];
                for (int i = 0; i < data.length; i++) {
                    decoded[i] = (byte) (int) (data[i] ^ 0xf69ba81b1114d70dL);
                }
                data = decoded;
            }
            // hasBytes is true whenever encodedData is non-null, which makes every loop pass read
            // from the byte table.
            boolean hasBytes = data != null;
            // Position starts at one because the first character is already in the builder, so the
            // loop adds exactly length - 1 more.
            state.position = 1;
            while (state.position < length) {
                if (hasBytes) {
                    // The post-decrement reads the current index and then moves one entry down. If
                    // the run reached past index zero, this would throw
                    // ArrayIndexOutOfBoundsException.
                    byte value = (byte) (int) (encodedData[state.index--] ^ 0xf69ba81b1114d70dL);
                    // The new character is the previous one plus ((value + offset) as a byte) XOR
                    // mask, wrapped to 16 bits by the char cast. For example, previous 97 with an
                    // adjusted byte of 3 and mask 0 gives 100.
                    state.current = (char) (state.previous + ((byte) (value + offset) ^ mask));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0xf69ba81b1114d70dL);
                    state.current = (char) (state.previous + ((short) (value + offset) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        // out[0] is always written, even on the empty path, so callers can rely on index zero
        // holding a String.
        out[0] = builder.toString();
    }
}
