/*
 * Holds one file-manager record (an id, status, offset, length, flag, name and three linked
 * RecordTarget, RecordContent and RecordConfig objects) behind getters and setters, and renders it
 * as text in toString. Every accessor also advances two static counters, flowState and flowIndex,
 * modulo 128 and branches on the parity of the sum, but every branch reads or writes the same
 * field. toString gets each field label from the private static decode, which rebuilds a string
 * from the static encodedData table using the keys set in the static initializer. The counters,
 * keys and tables are static, so all instances share them.
 */
package com.galbevel.connect.core.internal.filemanager.impl.entity.record;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.decode.DecodeState;
import com.common.decoder.KeyMixer;
import com.galbevel.connect.core.internal.filemanager.impl.config.RecordConfig;
import com.galbevel.connect.core.internal.filemanager.impl.content.RecordContent;
import com.galbevel.connect.core.internal.filemanager.impl.target.RecordTarget;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;

public final class FileRecord {
    /**
     * Record id; it has no accessor here and is read only by toString.
     */
    private long id;
    private int status;
    private long offset;
    private long length;
    /**
     * Like id, this flag has no accessor and appears only in toString output.
     */
    private boolean flag;
    private String name;
    private RecordTarget target;
    private RecordContent content;
    private RecordConfig config;
    /**
     * Keys for decode: tableOffsetKey picks where the label length is read and shifts every table
     * index, lengthKey is mixed with the length argument and added to a length read from the
     * table, and seedKey goes to CallbackDispatcher.l with the seed.
     */
    private static int tableOffsetKey;
    private static int lengthKey;
    private static int seedKey;
    /**
     * Table that decode reads backwards from a computed index, one entry per label character, each
     * entry XORed before use.
     */
    private static byte[] encodedData;
    /**
     * 16-bit table that decode reads instead of encodedData on the branch where the byte table is
     * not used.
     */
    private static short[] encodedShortData;
    // Control-flow counters of the accessors.
    private static int flowState;
    private static int flowIndex;
    // Control-flow counters of the label decoder.
    private static int decodeFlowState = 0;
    private static int decodeFlowIndex = 1;

    static {
        // With the counters at 0 and 1, a first getStatus call computes 0 + 11 = 11, stores
        // flowIndex 11, then 11 + 17 = 28 and stores flowState 28.
        flowState = 0;
        flowIndex = 1;
        // decode depends on these keys and on every byte of encodedData together, so changing any
        // one of them changes every label toString produces.
        tableOffsetKey = 2064616849;
        encodedData = new byte[]{60, 28, -32, -15, 3, 22, -20, 26, -27, -9, 9, -59, 11, -25, 22, -25, 24, -1, 54, -7,
                -10, -3, 14, -14, -22, 28, -78, 11, -33, -2, 7, -13, 3, 19, -43, 71, -2, -69, -99, -97, -105, 104, -103,
                103, 65, -69, 47, -106, 127, -69, 75, 76, -72, -70, 107, -79, -66, -73, -75, -105, 97, -8, 65, 33, 19,
                57, -50, 52, 52, 54, -59, -40, 43, -58, 36, -49, -58, -39, 45, -122, 63, -113, -65, 70, -75, 68, 75, 66,
                -85, 115, -95, 67, -78, 67, -68, 91, -88, 13, -76, -80, -124, 123, 105, -105, 91, -107, 121, -120, 121,
                -122, 97, -118, -125, 121, 89, -93, 55, -114, -27, 63, 53, 40, -31, 55, 60, 41, -24, 52, -59, 52, -53,
                44, -57, -50, 52, 20, -18, 122, -61, 13, 13, 13, 13, 13, 13, 13, 13, 13};
        lengthKey = 286578486;
        seedKey = 941746914;
    }

    /**
     * Returns status after two counter updates: flowIndex becomes (flowState + 11) % 128, then
     * flowState becomes (flowIndex + 17) % 128; the parity of each sum only picks which branch
     * reads the field.
     */
    public final int getStatus() {
        int ignored = 2 % 2;
        int step = flowState + 11;
        flowIndex = step % 128;
        int result;
        switch (step % 2 == 0 ? 1 : 0) {
            case 1:
                result = status;
                try {
                    int trap = 91 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                result = status;
                break;
        }
        int nextStep = flowIndex + 17;
        flowState = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 0:
                return result;
            default:
                try {
                    int trap = 6 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Stores status; both updates write flowIndex from the unchanged flowState, so only the second
     * survives, e.g. flowState 28 leaves flowIndex (28 + 81) % 128 = 109.
     */
    public final void setStatus(int status) {
        int ignored = 2 % 2;
        int step = flowState + 17;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        this.status = status;
        int nextStep = flowState + 81;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Returns offset; the two updates leave flowState at (flowState + 132) % 128, so 28 becomes 32
     * with flowIndex 115 in between.
     */
    public final long getOffset() {
        int ignored = 2 % 2;
        int step = flowState + 87;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        long offset = this.offset;
        int nextStep = flowIndex + 45;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return offset;
    }

    /**
     * Stores offset after one update, flowState = (flowIndex + 29) % 128; either branch assigns
     * the same value.
     */
    public final void setOffset(long offset) {
        int ignored = 2 % 2;
        int step = flowIndex + 29;
        flowState = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1:
                this.offset = offset;
                try {
                    int trap = 51 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.offset = offset;
                break;
        }
    }

    /**
     * Returns length; both updates read flowIndex and write flowState, so flowIndex stays
     * unchanged and flowState ends at (flowIndex + 111) % 128, e.g. 11 gives 122.
     */
    public final long getLength() {
        int ignored = 2 % 2;
        int step = flowIndex + 85;
        flowState = step % 128;
        if (step % 2 != 0) {}
        long length = this.length;
        int nextStep = flowIndex + 111;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return length;
    }

    /**
     * Stores length after setting flowState to (flowIndex + 59) % 128; the two case labels differ
     * only in the parity they are chosen on.
     */
    public final void setLength(long length) {
        int ignored = 2 % 2;
        int step = flowIndex + 59;
        flowState = step % 128;
        switch (step % 2 != 0 ? 36 : 23) {
            case 36:
                this.length = length;
                try {
                    int trap = 42 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.length = length;
                break;
        }
    }

    /**
     * Returns name, which may be null if setName was never called or was given null; counters move
     * to flowIndex = (flowState + 95) % 128, then flowState = (flowIndex + 77) % 128.
     */
    public final String getName() {
        int ignored = 2 % 2;
        int step = flowState + 95;
        flowIndex = step % 128;
        String name;
        switch (step % 2 == 0 ? 54 : 1) {
            case 54:
                name = this.name;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                name = this.name;
                break;
        }
        int nextStep = flowIndex + 77;
        flowState = nextStep % 128;
        switch (nextStep % 2 != 0 ? 0 : 1) {
            case 1:
                return name;
            default:
                try {
                    int trap = ((Object[]) null).length;
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Stores name without any check, so null is kept as given and later printed as null by
     * toString.
     */
    public final void setName(String name) {
        int ignored = 2 % 2;
        int step = flowState + 35;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        this.name = name;
        int nextStep = flowIndex + 55;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {}
    }

    /**
     * Returns target after flowIndex = (flowState + 47) % 128 and flowState = (flowIndex + 21) %
     * 128.
     */
    public final RecordTarget getTarget() {
        int ignored = 2 % 2;
        int step = flowState + 47;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        RecordTarget target = this.target;
        int nextStep = flowIndex + 21;
        flowState = nextStep % 128;
        switch (nextStep % 2 != 0 ? 35 : 67) {
            case 35:
                try {
                    ((Object) null).hashCode();
                    return target;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return target;
        }
    }

    /**
     * Stores target; flowState is written twice from flowIndex, ending at (flowIndex + 37) % 128.
     */
    public final void setTarget(RecordTarget target) {
        int ignored = 2 % 2;
        int step = flowIndex + 49;
        flowState = step % 128;
        switch (step % 2 != 0 ? 54 : 19) {
            case 54:
                this.target = target;
                try {
                    int trap = 42 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.target = target;
                break;
        }
        int nextStep = flowIndex + 37;
        flowState = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 0:
                return;
            default:
                try {
                    ((Object) null).hashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns content after one update, flowState = (flowIndex + 35) % 128; cases 74 and 87 read
     * the same field.
     */
    public final RecordContent getContent() {
        int ignored = 2 % 2;
        int step = flowIndex + 35;
        flowState = step % 128;
        RecordContent content;
        switch (step % 2 != 0 ? 74 : 87) {
            case 87:
                content = this.content;
                break;
            default:
                content = this.content;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return content;
    }

    /**
     * Stores content; as in setStatus, flowIndex ends at (flowState + 49) % 128 and flowState is
     * untouched.
     */
    public final void setContent(RecordContent content) {
        int ignored = 2 % 2;
        int step = flowState + 101;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        this.content = content;
        int nextStep = flowState + 49;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Returns config; flowState ends at (flowIndex + 81) % 128, overwriting the earlier (flowIndex
     * + 63) % 128.
     */
    public final RecordConfig getConfig() {
        int ignored = 2 % 2;
        int step = flowIndex + 63;
        flowState = step % 128;
        if (step % 2 != 0) {}
        RecordConfig config = this.config;
        int nextStep = flowIndex + 81;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {}
        return config;
    }

    /**
     * Stores config, then moves flowState to (flowIndex + 35) % 128 and flowIndex to (flowState +
     * 57) % 128.
     */
    public final void setConfig(RecordConfig config) {
        int ignored = 2 % 2;
        int step = flowIndex + 35;
        flowState = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                this.config = config;
                try {
                    int trap = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                this.config = config;
                break;
        }
        int nextStep = flowState + 57;
        flowIndex = nextStep % 128;
        if (nextStep % 2 == 0) {}
    }

    /**
     * Appends, in order, a decoded label and value for id, status, offset, length, flag, name,
     * target, content and config, then a closing brace; each label depends only on the arguments
     * passed to decode.
     */
    @Override
    public final String toString() {
        int ignored = 2 % 2;
        StringBuilder builder = new StringBuilder();
        Object[] idLabel;
        // decode hands its string back through element 0 of the array it is given, so every label
        // gets a fresh one-element array; the arguments combine fixed integers with platform calls
        // on zero or empty inputs, and any change to them changes the decoded label.
        decode(-1780177565 - ExpandableListView.getPackedPositionChild(0L),
                -691355035 - TextUtils.indexOf("", '0', 0, 0), (short) (ViewConfiguration.getTapTimeout() >> 16),
                -40 + Color.blue(0), (byte) (-23 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                idLabel = new Object[1]);
        // Every append returns the same builder, so withId and the later with-names all refer to
        // builder; intern() returns the pooled copy of each label.
        StringBuilder withId = builder.append(((String) idLabel[0]).intern()).append(id);
        int statusStart = -1780177546 + (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] statusLabel;
        // The sign of elapsedRealtime, as -1, 0 or 1, is subtracted from the seed, so the seed
        // depends only on that sign and not on the clock value itself.
        decode(statusStart, -691355074 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                (short) (-16777216 - Color.rgb(0, 0, 0)), -48 + (android.os.Process.myTid() >> 22),
                (byte) (-14 + ExpandableListView.getPackedPositionType(0L)), statusLabel = new Object[1]);
        StringBuilder withStatus = withId.append(((String) statusLabel[0]).intern()).append(status);
        int offsetStart = -1780177536 + View.MeasureSpec.getMode(0);
        float minVolume = AudioTrack.getMinVolume();
        Object[] offsetLabel;
        decode(offsetStart, -691355075 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (short) Color.argb(0, 0, 0, 0), -49 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (byte) (8 + ExpandableListView.getPackedPositionChild(0L)), offsetLabel = new Object[1]);
        StringBuilder withOffset = withStatus.append(((String) offsetLabel[0]).intern()).append(offset);
        Object[] lengthLabel;
        decode(-1780177527 + KeyEvent.keyCodeFromString(""), -691355075 + ExpandableListView.getPackedPositionType(0L),
                (short) View.getDefaultSize(0, 0), -47 + (ViewConfiguration.getEdgeSlop() >> 16),
                (byte) (111 + TextUtils.getCapsMode("", 0, 0)), lengthLabel = new Object[1]);
        StringBuilder withLength = withOffset.append(((String) lengthLabel[0]).intern()).append(length);
        // For any thread priority from -20 to 19, (priority + 20) >> 6 is 0, so the start index
        // stays at the fixed constant.
        int flagStart = -1780177516 + (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int flagSeed = -691355075 - View.MeasureSpec.getSize(0);
        short flagShift = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] flagLabel;
        // Both signum terms turn a clock reading into -1, 0 or 1 before it reaches the length code
        // and the mask, e.g. a positive uptime makes the mask -71 - 1 = -72.
        decode(flagStart, flagSeed, flagShift,
                -44 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                (byte) (-71 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), flagLabel = new Object[1]);
        StringBuilder withFlag = withLength.append(((String) flagLabel[0]).intern()).append(flag);
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] nameLabel;
        decode(-1780177501 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                -691355075 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (short) TextUtils.indexOf("", "", 0, 0), -40 - Drawable.resolveOpacity(0, 0),
                (byte) (-58 + (ViewConfiguration.getTapTimeout() >> 16)), nameLabel = new Object[1]);
        StringBuilder withName = withFlag.append(((String) nameLabel[0]).intern()).append(name);
        int targetStart = -1780177483 - View.getDefaultSize(0, 0);
        int targetSeed = -691355075 + Color.blue(0);
        short targetShift = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
        int targetLength = -40 - TextUtils.indexOf("", "", 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] targetLabel;
        decode(targetStart, targetSeed, targetShift, targetLength,
                (byte) (77 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                targetLabel = new Object[1]);
        // target, content and config go through StringBuilder.append(Object), so a null one shows
        // as the text null and any other one through its own toString.
        StringBuilder withTarget = withName.append(((String) targetLabel[0]).intern()).append(target);
        int contentStart = -1780177465 - (ViewConfiguration.getTouchSlop() >> 8);
        float complexToFloat = TypedValue.complexToFloat(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] contentLabel;
        decode(contentStart, -691355075 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                -39 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (byte) (119 + KeyEvent.getDeadChar(0, 0)),
                contentLabel = new Object[1]);
        StringBuilder withContent = withTarget.append(((String) contentLabel[0]).intern()).append(content);
        int configStart = -1780177446 + (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] configLabel;
        decode(configStart, -691355074 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (short) (-1 - ImageFormat.getBitsPerPixel(0)), -37 + View.MeasureSpec.getMode(0),
                (byte) (59 + TextUtils.lastIndexOf("", '0', 0)), configLabel = new Object[1]);
        // The literal '}' is appended after config, so the text always ends with a closing brace.
        String text = withContent.append(((String) configLabel[0]).intern()).append(config).append('}').toString();
        // One more counter update follows the build; it does not affect the returned text.
        int step = flowState + 31;
        flowIndex = step % 128;
        if (step % 2 == 0) {}
        return text;
    }

    // Decodes one obfuscated label from the encoded tables into out[0].
    private static void decode(int start, int seed, short shift, int lengthCode, byte mask, Object[] out) {
        // Works in three stages: settle the label length, set state.index to the first table
        // entry, then append characters read backwards, each an offset from the one before; the
        // result goes into out[0], so callers must pass an array of at least one element.
        Object[] result = out;
        int ignored = 2 % 2;
        int startIndex = start;
        int seedValue = seed;
        short shiftValue = shift;
        int lengthValue = lengthCode;
        byte maskValue = mask;
        // state is shared with CallbackDispatcher.l, and state.current as left by that call
        // becomes the first character appended.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A mixed value of -1 means the length must be read from a table; any other value is used
        // as the length itself, and readLength records which case was taken.
        int labelLength = KeyMixer.mix(lengthValue, lengthKey);
        int lengthFromTable;
        if (labelLength == -1) {
            int step = decodeFlowIndex + 123;
            decodeFlowState = step % 128;
            if (step % 2 != 0) {}
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        int readLength = lengthFromTable;
        switch (readLength != 0 ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int step = decodeFlowState + 47;
                    decodeFlowIndex = step % 128;
                    byte[] table;
                    copyTable: {
                        switch (step % 2 == 0 ? 50 : 66) {
                            case 50:
                                {
                                    table = encodedData;
                                    byte[] source = table;
                                    try {
                                        ((Object) null).hashCode();
                                        if (source != null) {
                                            break;
                                        }
                                        break copyTable;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                            default:
                                table = encodedData;
                                switch (table != null ? 78 : 9) {
                                    case 9:
                                        break copyTable;
                                    default:
                                        break;
                                }
                                break;
                        }
                        // Each encodedData byte goes through ByteDecoder.decode into a new array,
                        // so encodedData itself is left unchanged; the copy is non-null whenever
                        // encodedData is.
                        byte[] source = table;
                        int size = source.length;
                        byte[] copy = new byte[size];
                        int i = 0;
                        while (true) {
                            switch (i < size ? 0 : 1) {
                                case 0:
                                    copy[i] = ByteDecoder.decode(source[i]);
                                    i++;
                                    continue;
                                default:
                                    table = copy;
                                    break;
                            }
                            break;
                        }
                    }
                    // The length entry is read from encodedData at KeyMixer.mix(startIndex,
                    // tableOffsetKey). The int cast keeps only the low 32 bits of the long XOR and
                    // the outer byte cast wraps the sum, so the length lies in -128..127.
                    if (table != null) {
                        labelLength = (byte) ((byte) (int) (encodedData[KeyMixer.mix(startIndex, tableOffsetKey)]
                                ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                        int unusedValue = 2 % 2;
                        break;
                    }
                    // On this branch the length comes from the short table at startIndex plus the
                    // low 32 bits of tableOffsetKey XOR the constant, and the short cast wraps it
                    // to -32768..32767.
                    labelLength = (short) ((short) (int) (encodedShortData[startIndex
                            + (int) (tableOffsetKey ^ 0xf69ba81b1114d70dL)] ^ 0xf69ba81b1114d70dL)
                            + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                    int nextStep = decodeFlowState + 63;
                    decodeFlowIndex = nextStep % 128;
                    if (nextStep % 2 == 0) {}
                    int unusedValue = 2 % 2;
                    break;
                }
        }
        // A length of zero or less skips all reading, so out[0] receives the empty string and
        // CallbackDispatcher.l is not called.
        switch (labelLength > 0 ? 85 : 93) {
            case 85:
                {
                    // The start index counts down from the far end, e.g. start 100 and length 5
                    // give 100 + 5 - 2 + K = 103 + K, where K is the int of tableOffsetKey XOR the
                    // constant, plus 1 more when the length came from the table.
                    int index = startIndex + labelLength - 2 + (int) (tableOffsetKey ^ 0xf69ba81b1114d70dL);
                    int adjustment;
                    switch (readLength != 0 ? 79 : 35) {
                        case 35:
                            adjustment = 0;
                            break;
                        default:
                            adjustment = 1;
                            break;
                    }
                    state.index = index + adjustment;
                    byte xorMask = maskValue;
                    ((StringBuilder) CallbackDispatcher.l(state, seedValue, seedKey, builder)).append(state.current);
                    // previous is seeded with the first character so that every later one can be
                    // built as an offset from it.
                    state.previous = state.current;
                    // This XORed copy only decides whether the loop takes the byte path; the loop
                    // itself reads encodedData directly.
                    byte[] table = encodedData;
                    switch (table != null ? 13 : 74) {
                        case 13:
                            {
                                int step = decodeFlowState + 101;
                                decodeFlowIndex = step % 128;
                                byte[] source;
                                int size;
                                byte[] copy;
                                int i;
                                switch (step % 2 == 0 ? 0 : 1) {
                                    case 1:
                                        source = table;
                                        size = source.length;
                                        copy = new byte[size];
                                        i = 0;
                                        break;
                                    default:
                                        source = table;
                                        size = source.length;
                                        copy = new byte[size];
                                        i = 0;
                                        break;
                                }
                                for (; i < size; i++) {
                                    // After the int and byte casts only the lowest 8 bits of the
                                    // constant reach each copied byte.
                                    copy[i] = (byte) (int) (source[i] ^ 0xf69ba81b1114d70dL);
                                }
                                table = copy;
                                int nextStep = decodeFlowIndex + 79;
                                decodeFlowState = nextStep % 128;
                                if (nextStep % 2 != 0) {
                                    int unusedValue = 5 / 4;
                                    break;
                                }
                                int unusedValue = 2 % 2;
                                break;
                            }
                        default:
                            break;
                    }
                    int fromBytes;
                    // table is a new array whenever encodedData is non-null, so in that case
                    // useBytes is 1 and the loop reads encodedData.
                    if (table != null) {
                        fromBytes = 1;
                        int unusedValue = 2 % 2;
                    } else {
                        fromBytes = 0;
                    }
                    int useBytes = fromBytes;
                    // Starting the count at 1 accounts for the character already appended from
                    // CallbackDispatcher.l.
                    state.count = 1;
                    // state.index is post-decremented, so a label of length n reads n - 1 entries
                    // downward after the first character. Each character is previous + ((entry +
                    // shift) ^ mask) cut to char, e.g. previous 97 with a term of 1 gives 98.
                    while (state.count < labelLength) {
                        if (useBytes != 0) {
                            // The byte cast after adding shiftValue wraps on overflow, e.g. an
                            // entry of 120 plus 10 gives 130, which becomes -126 before the XOR
                            // with the mask.
                            byte encoded = (byte) (int) (encodedData[state.index--] ^ 0xf69ba81b1114d70dL);
                            state.current = (char) (state.previous + ((byte) (encoded + shiftValue) ^ xorMask));
                        } else {
                            // Same step for the short table, with the sum of entry and shift
                            // wrapped to 16 bits instead of 8.
                            short encoded = (short) (int) (encodedShortData[state.index--] ^ 0xf69ba81b1114d70dL);
                            state.current = (char) (state.previous + ((short) (encoded + shiftValue) ^ xorMask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                    break;
                }
            default:
                break;
        }
        // out[0] always receives a non-null string, even when no character was decoded, so callers
        // can cast it without a null check.
        result[0] = builder.toString();
    }
}
