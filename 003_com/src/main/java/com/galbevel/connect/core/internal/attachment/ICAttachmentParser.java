/*
 * Turns a JSON object into the matching ICAttachment subclass, or null when its type is not
 * recognised. create reads a type field whose name is produced at run time by decodeIndexed from
 * the static keys set in the static initializer, and so is every expected value it compares
 * against, some of which come from decodeStream instead. typePrefix trims the field's value, and a
 * hashCode switch followed by an equals check picks a kind number that a second switch turns into
 * a constructor call. Template kinds go to createTemplate, which repeats the same read, match and
 * construct steps on another decoded field.
 */
package com.galbevel.connect.core.internal.attachment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.rounds.RoundIndex;
import com.stringcipher.state.ByteCipherState;
import com.decoder.state.StreamState;
import com.galbevel.connect.core.internal.arith.IntOps;
import com.galbevel.connect.core.internal.decode.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.decode.head.HeadWriter;
import com.galbevel.connect.core.internal.filemanager.download.mixing.CharMixer;
import com.galbevel.connect.core.internal.index.IndexSource;
import com.galbevel.connect.core.messaging.ICAttachment;
import com.galbevel.connect.core.messaging.ICAudioAttachment;
import com.galbevel.connect.core.messaging.ICFormTemplateAttachment;
import com.galbevel.connect.core.messaging.ICGenericTemplateAttachment;
import com.galbevel.connect.core.messaging.ICImageAttachment;
import com.galbevel.connect.core.messaging.ICLocationAttachment;
import com.galbevel.connect.core.messaging.ICMediaAttachment;
import com.galbevel.connect.core.messaging.ICTemplateAttachment;
import com.galbevel.connect.core.messaging.ICVideoAttachment;

import org.json.JSONObject;

public final class ICAttachmentParser {

    /**
     * Keys for the two decoders: indexOffset and lengthKey are XORed with 0x4725f261d7a59018L
     * before use in decodeIndexed, charKey goes to HeadWriter.writeHead, and streamKey, streamMask
     * and streamChar are XORed with 0x443db968854e3d1aL inside decodeStream.
     */
    private static int indexOffset;
    private static int lengthKey;
    private static int charKey;
    /**
     * Source tables for decodeIndexed; encodedShorts is read only when encodedBytes is null.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static long streamKey;
    private static int streamMask;
    private static char streamChar;
    // Counters that only drive the opaque control flow.
    private static int flowCounter;
    private static int flowSeed;
    /**
     * Second counter pair, read and rewritten by the two decoders the same way flowCounter and
     * flowSeed are by the other methods.
     */
    private static int decodeCounter = 0;
    private static int decodeSeed = 1;

    static {
        flowCounter = 0;
        flowSeed = 1;
        indexOffset = 307801029;
        encodedBytes = new byte[]{};
        lengthKey = -677015440;
        charKey = 1327642286;
        streamMask = -2058470118;
        streamChar = '\udcb6';
        streamKey = 4917290226722684186L;
    }

    /**
     * Returns null for a missing or unknown type. For example, if the field is absent, optString
     * gives "", typePrefix returns "", and its hashCode 0 matches no case, so kind stays -1 and
     * the default branch returns null.
     */
    public static ICAttachment create(JSONObject object) {
        int i = 2 % 2;
        float minVolume = AudioTrack.getMinVolume();
        // Each decoder argument adds a platform value that is fixed for zero or empty inputs. For
        // example, Color.argb(0, 0, 0, 0) is 0, so typeLength is -105, and
        // convertQuartSecToDecDegrees(0) is 0.0, so the start value passed is 973259811.
        short typeShift = (short) (-3 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        int typeHead = 1735940525 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int typeLength = -105 + Color.argb(0, 0, 0, 0);
        byte typeMask = (byte) View.getDefaultSize(0, 0);
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] typeKey = new Object[1];
        decodeIndexed(typeShift, typeHead, typeLength, typeMask,
                973259811 + (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
                typeKey);
        // The decoded string is the JSON field name; only the part before typePrefix's marker is
        // matched below.
        String type = typePrefix(object.optString(((String) typeKey[0]).intern()));
        int kind = -1;
        // The hashCode switch narrows to one candidate, and the equals check inside each case
        // confirms it, because different strings can share a hash. A failed check leaves kind at
        // -1.
        switch (type.hashCode()) {
            case -1321546630: {
                long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                short shift = (short) (47 + (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1));
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so head becomes
                // 1752717758 - 16777216 = 1735940542.
                int head = 1752717758 + Color.rgb(0, 0, 0);
                float complexValue = TypedValue.complexToFloat(0);
                Object[] decoded = new Object[1];
                decodeIndexed(shift, head, -105 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                        (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        973259844 - TextUtils.getTrimmedLength(""), decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    int step = flowSeed + 93;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {}
                    kind = 5;
                }
                break;
            }
            case 3143036: {
                short shift = (short) (80 + (ViewConfiguration.getScrollBarSize() >> 8));
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                int head = 1735940527 + (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                int lengthSeed = -105 - View.combineMeasuredStates(0, 0);
                byte mask = (byte) Color.alpha(0);
                long uptime = SystemClock.uptimeMillis();
                Object[] decoded = new Object[1];
                decodeIndexed(shift, head, lengthSeed, mask, 973259828 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                        decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    kind = 2;
                }
                break;
            }
            case 93166550: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] decoded = new Object[1];
                decodeIndexed((short) (121 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                        1735940523 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        -105 + View.resolveSizeAndState(0, 0, 0), (byte) TextUtils.getCapsMode("", 0, 0),
                        973259839 - (ViewConfiguration.getJumpTapTimeout() >> 16), decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    kind = 4;
                }
                break;
            }
            case 100313435: {
                Object[] decoded = new Object[1];
                // This case compares against a string from the stream decoder rather than the
                // table decoder.
                decodeStream(1029053821 + ExpandableListView.getPackedPositionType(0L), "\0\0\0\0",
                        "", (char) (20155 - ExpandableListView.getPackedPositionChild(0L)),
                        "", decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    int step = flowSeed + 75;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {}
                    kind = 0;
                }
                break;
            }
            case 112202875: {
                Object[] decoded = new Object[1];
                decodeIndexed((short) (19 - View.combineMeasuredStates(0, 0)),
                        1735940544 + View.MeasureSpec.makeMeasureSpec(0, 0),
                        -106 - TextUtils.lastIndexOf("", '0', 0), (byte) (1 + MotionEvent.axisFromString("")),
                        973259823 + TextUtils.indexOf("", '0', 0), decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    kind = 1;
                }
                break;
            }
            case 1901043637: {
                short shift = (short) (-20 + (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                int head = 1735940534 - (ViewConfiguration.getScrollBarSize() >> 8);
                long threadTime = SystemClock.currentThreadTimeMillis();
                int lengthSeed = -104 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                byte mask = (byte) TextUtils.indexOf("", "");
                long elapsed = SystemClock.elapsedRealtime();
                Object[] decoded = new Object[1];
                decodeIndexed(shift, head, lengthSeed, mask, 973259832 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                        decoded);
                if (type.equals(((String) decoded[0]).intern())) {
                    kind = 3;
                }
                break;
            }
            default:
                break;
        }
        // Kind numbers 0 to 4 map straight to a concrete attachment class, built from the same
        // JSON object. Kind 5 defers to createTemplate, which can itself return null.
        switch (kind) {
            case 0: {
                // The attachment is built before the counter update, so that update has no effect
                // on the returned object.
                ICImageAttachment attachment = new ICImageAttachment(object);
                int step = flowSeed + 67;
                flowCounter = step % 128;
                if (step % 2 != 0) {}
                return attachment;
            }
            case 1:
                return new ICVideoAttachment(object);
            case 2:
                return new ICMediaAttachment(object);
            case 3:
                return new ICLocationAttachment(object);
            case 4:
                return new ICAudioAttachment(object);
            case 5:
                return createTemplate(object);
            default:
                return null;
        }
    }

    /**
     * Reads a second decoded field and matches it with the same hash-then-equals pattern as
     * create. Kind 0 builds a form template and kind 1 a generic template; any other value,
     * including a missing field read as "", returns null.
     */
    private static ICTemplateAttachment createTemplate(JSONObject object) {
        int i = 2 % 2;
        Object[] templateKey = new Object[1];
        decodeIndexed((short) (18 - Color.red(0)), 1735940542 - KeyEvent.keyCodeFromString(""),
                -105 + KeyEvent.keyCodeFromString(""), (byte) (android.os.Process.myPid() >> 22),
                973259852 - (ViewConfiguration.getTouchSlop() >> 8), templateKey);
        String templateType = object.optString(((String) templateKey[0]).intern());
        int kind = -1;
        switch (templateType.hashCode()) {
            case -80148009: {
                Object[] decoded = new Object[1];
                decodeStream(-383448032 - TextUtils.getOffsetBefore("", 0), "\0\0\0\0", "",
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        "", decoded);
                if (templateType.equals(((String) decoded[0]).intern())) {
                    int step = flowSeed + 111;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {}
                    kind = 1;
                }
                break;
            }
            case 3148996: {
                Object[] decoded = new Object[1];
                decodeStream(Drawable.resolveOpacity(0, 0), "\0\0\0\0", "",
                        (char) (47096 + (ViewConfiguration.getKeyRepeatDelay() >> 16)), "",
                        decoded);
                if (templateType.equals(((String) decoded[0]).intern())) {
                    // Unlike the other cases, this branch derives flowSeed from flowCounter, the
                    // reverse direction of the pair.
                    int step = flowCounter + 105;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {}
                    kind = 0;
                }
                break;
            }
            default:
                break;
        }
        switch (kind) {
            case 0: {
                ICFormTemplateAttachment attachment = new ICFormTemplateAttachment(object);
                int step = flowSeed + 101;
                flowCounter = step % 128;
                if (step % 2 != 0) {}
                return attachment;
            }
            case 1:
                return new ICGenericTemplateAttachment(object);
            default:
                return null;
        }
    }

    // Cuts the value at the first occurrence of the decoded marker; empty input gives "".
    private static String typePrefix(String value) {
        int i = 2 % 2;
        if (!TextUtils.isEmpty(value)) {
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            short shift = (short) (7 + (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1));
            int head = 1735940473 + View.resolveSize(0, 0);
            long uptime = SystemClock.uptimeMillis();
            Object[] decoded = new Object[1];
            decodeIndexed(shift, head, -104 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                    (byte) View.MeasureSpec.getMode(0), 973259864 - Color.green(0), decoded);
            int markerIndex = value.indexOf(((String) decoded[0]).intern());
            if (markerIndex == -1) {
                return value;
            }
            return value.substring(0, markerIndex);
        }
        // The empty-input path only moves the counters before returning "".
        int step = flowSeed + 19;
        flowCounter = step % 128;
        if (step % 2 != 0) {}
        int nextStep = flowCounter + 101;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {}
        return "";
    }

    // Decodes a string from the encoded byte or short table into out[0].
    private static void decodeIndexed(short shift, int headKey, int lengthSeed, byte mask, int start, Object[] out) {
        int i = 2 % 2;
        ByteCipherState state = new ByteCipherState();
        StringBuilder builder = new StringBuilder();
        int length = IntOps.combine(lengthSeed, lengthKey);
        int fromTable;
        // fromTable records that the length must be read from the table entry at the decoded start
        // index. It also shifts the read position by one, so the entries read after it follow that
        // length entry.
        if (length == -1) {
            int step = decodeCounter + 37;
            decodeSeed = step % 128;
            if (step % 2 == 0) {}
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int step = decodeSeed + 37;
                decodeCounter = step % 128;
                byte[] source = bytes;
                int size = source.length;
                byte[] decodedBytes = new byte[size];
                for (int k = 0; k < size; k++) {
                    decodedBytes[k] = ByteDecoder.decode(source[k]);
                }
                bytes = decodedBytes;
            }
            if (bytes != null) {
                // The table entry and lengthKey are each XORed with the same constant and summed.
                // The outer byte cast keeps the result in -128..127, so a sum at or below zero
                // ends up as an empty result.
                length = (byte) ((byte) (int) (encodedBytes[IntOps.combine(start,
                        indexOffset)] ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            } else {
                length = (short) ((short) (int) (encodedShorts[start + (int) (indexOffset ^ 0x4725f261d7a59018L)]
                        ^ 0x4725f261d7a59018L) + (int) (lengthKey ^ 0x4725f261d7a59018L));
            }
        }
        if (length > 0) {
            // Reading runs backwards through position--. The start point is the last slot of this
            // string's slice, length - 2 entries past the decoded start, because the first
            // character comes from writeHead and needs no table entry.
            state.position = start + length - 2 + (int) (indexOffset ^ 0x4725f261d7a59018L) + (fromTable != 0 ? 1 : 0);
            byte xorMask = mask;
            ((StringBuilder) HeadWriter.writeHead(state, headKey, charKey, builder)).append(state.current);
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                byte[] source = bytes;
                int size = source.length;
                byte[] decodedBytes = new byte[size];
                int k = 0;
                int j = 2 % 2;
                while (k < size) {
                    int step = decodeSeed + 97;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {
                        decodedBytes[k] = (byte) (int) (source[k] - 5126770252874879000L);
                        k /= 1;
                        continue;
                    }
                    decodedBytes[k] = (byte) (int) (source[k] ^ 0x4725f261d7a59018L);
                    k++;
                }
                bytes = decodedBytes;
            }
            // Only whether the byte table exists matters from here on; the reads below take raw
            // entries from encodedBytes or encodedShorts and apply the XOR themselves.
            int useBytes = bytes != null ? 1 : 0;
            // count starts at 1 because writeHead already produced one character, so the loop adds
            // length - 1 more.
            state.count = 1;
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[state.position--] ^ 0x4725f261d7a59018L);
                    // Each character is the previous one plus a signed delta. For example, with
                    // previous 'a' (97) and ((value + shift) ^ mask) equal to 2, the new character
                    // is 'c' (99). The byte cast lets the delta be negative, down to -128.
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorMask));
                } else {
                    // Same delta step as the byte path, but the short cast allows deltas in the
                    // 16-bit signed range.
                    short value = (short) (int) (encodedShorts[state.position--] ^ 0x4725f261d7a59018L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorMask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        String result = builder.toString();
        int step = decodeCounter + 11;
        decodeSeed = step % 128;
        if (step % 2 == 0) {}
        out[0] = result;
    }

    // Decodes data with a keyed stream over the table into out[0].
    private static void decodeStream(int offset, String table, String key, char seed, String data, Object[] out) {
        int i = 2 % 2;
        int step = decodeCounter + 83;
        decodeSeed = step % 128;
        if (step % 2 == 0) {}
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = null;
        if (key != null) {
            int keyStep = decodeCounter + 93;
            decodeSeed = keyStep % 128;
            if (keyStep % 2 == 0) {
                keyChars = key.toCharArray();
                try {
                    ((Object) null).hashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                keyChars = key.toCharArray();
            }
        }
        char[] tableChars = table != null ? table.toCharArray() : null;
        StreamState state = new StreamState();
        // The loop rewrites keyCopy and tableCopy in place, so later positions depend on the
        // values written at earlier ones.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
        keyCopy[0] ^= seed;
        tableCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        state.position = 0;
        int j = 2 % 2;
        while (state.position < length) {
            // RoundIndex.nextIndex and IndexSource.Primary.currentIndex choose the two table slots
            // for this position from the shared StreamState. StreamStep.advance then leaves its
            // result in state.output, which replaces the key slot at first.
            int second = RoundIndex.nextIndex(state);
            int first = IndexSource.Primary.currentIndex(state);
            com.galbevel.connect.core.internal.filemanager.codec.stream.step.StreamStep.advance(state,
                    keyCopy[state.position % 4] * 32718, tableCopy[second]);
            tableCopy[first] = CharMixer.mix(keyCopy[first] * 32718, tableCopy[second]);
            keyCopy[first] = state.output;
            // The three XORed field terms are fixed for every call, so they act as one constant
            // mask. The char cast then keeps the low 16 bits of the combined value.
            result[state.position] = (char) (int) (dataChars[state.position] ^ keyCopy[first]
                    ^ (streamKey ^ 0x443db968854e3d1aL)
                    ^ (int) (streamMask ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (streamChar ^ 0x443db968854e3d1aL));
            state.position++;
        }
        out[0] = new String(result);
    }
}
