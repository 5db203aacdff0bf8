/*
 * Turns a JSON attachment description into one of the ICAttachment subclasses. create reads a type
 * field, cuts it at a marker with trimAtMarker, and matches it against expected strings, first by
 * hashCode and then by equals. Template types are handed to createTemplate, which matches a second
 * field the same way. Every key, marker and expected value is rebuilt at run time by
 * decodeTableString or decodeKeyedString, each of which writes its result into slot 0 of a
 * one-element array. The tables and keys set in the static block feed both decoders, and two pairs
 * of static counters are updated as calls pass through.
 */
package com.galbevel.connect.core.internal.attachments;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.decoder.state.IndexState;
import com.common.decoder.DecodeState;
import com.common.decoder.KeyMixer;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.codec.bytes.ByteDecoder;
import com.galbevel.connect.core.internal.permission.CallbackDispatcher;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.ICAttachment;
import com.galbevel.connect.core.messaging.ICAudioAttachment;
import com.galbevel.connect.core.messaging.ICFormTemplateAttachment;
import com.galbevel.connect.core.messaging.ICGenericTemplateAttachment;
import com.galbevel.connect.core.messaging.ICImageAttachment;
import com.galbevel.connect.core.messaging.ICLocationAttachment;
import com.galbevel.connect.core.messaging.ICMediaAttachment;
import com.galbevel.connect.core.messaging.ICTemplateAttachment;
import com.galbevel.connect.core.messaging.ICVideoAttachment;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import org.json.JSONObject;

public final class AttachmentFactory {
    /**
     * Source alphabet for decodeTableString. Each call maps a fresh copy of it through
     * CharMapper.map, so this array itself is never changed.
     */
    private static char[] charTable;
    /**
     * Passed to decodeOffset to get the amount subtracted from every char that decodeTableString
     * outputs.
     */
    private static int charKey;
    /**
     * useByteInput and useCharInput choose which input decodeTableString reads. Byte input wins;
     * chars are read only when useByteInput is clear, and the int index array only when both flags
     * are clear.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * XORed with the long constant and cast to int, this is added to the start position in
     * decodeKeyedString. It is also mixed with the position to pick the table entry that holds a
     * stored length.
     */
    private static int indexKey;
    /**
     * Mixed with lengthSeed to get the string length. When that gives -1, the length is read from
     * a table instead, and this key, reduced to its low 32 bits, is added to it.
     */
    private static int lengthKey;
    /**
     * Handed to the call that produces the first char of a keyed string.
     */
    private static int seedKey;
    /**
     * Keyed data read backwards by decodeKeyedString. When it is null, shortTable is read instead.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Stepped by a constant, modulo 128, on most paths through create, createTemplate and
     * trimAtMarker. Each step reads one of this pair and writes the other.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Same stepping scheme as flowCounter/flowState, used by the two decoders.
     */
    private static int decoderCounter = 0;
    private static int decoderState = 1;

    static {
        flowCounter = 0;
        flowState = 1;
        charKey = -1821860795;
        useCharInput = true;
        charTable = new char[]{};
        useByteInput = true;
        indexKey = -1436644749;
        byteTable = new byte[]{};
        lengthKey = 286578504;
        seedKey = -2026689067;
    }

    /**
     * Returns null when the type matches none of the expected strings, or when the template branch
     * finds no template type. optString gives an empty string rather than null for a missing key.
     */
    public static ICAttachment create(JSONObject object) {
        int i = 2 % 2;
        Object[] result;
        decodeTableString(null, 127 + KeyEvent.getDeadChar(0, 0), null,
                "", result = new Object[1]);
        // Only the text before the marker takes part in the matching below.
        String type = trimAtMarker(object.optString(((String) result[0]).intern()));
        int kind = -1;
        // The hashCode switch narrows the choice quickly. Each case still calls equals, so a
        // different string with the same hash leaves kind at -1.
        switch (type.hashCode()) {
            case -1321546630:
                {
                    Object[] expected;
                    decodeTableString(null, 127 - Color.alpha(0), null, "",
                            expected = new Object[1]);
                    if (type.equals(((String) expected[0]).intern())) {
                        kind = 5;
                    }
                    break;
                }
            case 3143036:
                {
                    Object[] expected;
                    // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so this offset comes to
                    // 16777343 - 16777216 = 127.
                    decodeTableString(null, 16777343 + Color.rgb(0, 0, 0), null, "", expected = new Object[1]);
                    // 96 and 53 are just labels for matched and not matched; only a match sets
                    // kind 2, the media attachment.
                    switch (type.equals(((String) expected[0]).intern()) ? 96 : 53) {
                        case 96:
                            {
                                // The parity test has an empty body, so kind is 2 whatever the
                                // counter value.
                                int next = flowState + 15;
                                flowCounter = next % 128;
                                if (next % 2 != 0) {}
                                kind = 2;
                                int step = 2 % 2;
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                }
            case 93166550:
                {
                    Object[] expected;
                    decodeTableString(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null,
                            "", expected = new Object[1]);
                    if (type.equals(((String) expected[0]).intern())) {
                        int next = flowCounter + 69;
                        flowState = next % 128;
                        if (next % 2 == 0) {}
                        kind = 4;
                    }
                    break;
                }
            case 100313435:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float minVolume = AudioTrack.getMinVolume();
                    Object[] expected;
                    // Each sign comparison gives -1, 0 or 1, so every argument stays within one of
                    // its constant. For example, a positive scroll friction makes the first
                    // argument (short) -67.
                    decodeKeyedString((short) (-68 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            (byte) (-125 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            -70 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            1152754306 + Gravity.getAbsoluteGravity(0, 0), 1775764881 + TextUtils.indexOf("", ""),
                            expected = new Object[1]);
                    if (type.equals(((String) expected[0]).intern())) {
                        int next = flowCounter + 109;
                        flowState = next % 128;
                        // Both parities set kind 0, the image attachment.
                        if (next % 2 == 0) {
                            kind = 0;
                            break;
                        }
                        kind = 0;
                    }
                    break;
                }
            case 112202875:
                {
                    short delta = (short) (77 + MotionEvent.axisFromString(""));
                    byte mask = (byte) (69 - Color.green(0));
                    int lengthSeed = -70 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int indexSeed = 1152754311 - Color.blue(0);
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] expected;
                    decodeKeyedString(delta, mask, lengthSeed, indexSeed, 1775764894 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            expected = new Object[1]);
                    if (type.equals(((String) expected[0]).intern())) {
                        int next = flowCounter + 123;
                        flowState = next % 128;
                        // Both labels set kind 1, the video attachment.
                        switch (next % 2 == 0 ? 43 : 71) {
                            case 43:
                                kind = 1;
                                break;
                            default:
                                kind = 1;
                                break;
                        }
                    }
                    break;
                }
            case 1901043637:
                {
                    Object[] expected;
                    decodeTableString(null, 127 - Drawable.resolveOpacity(0, 0), null,
                            "", expected = new Object[1]);
                    // The match is turned into 1 or 0. Any value other than 0 sets kind 3, the
                    // location attachment.
                    switch (type.equals(((String) expected[0]).intern()) ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            kind = 3;
                            break;
                    }
                    break;
                }
            default:
                break;
        }
        // kind chooses the attachment class. 5 defers to createTemplate, which can itself return
        // null, and -1 falls to the default and returns null.
        switch (kind) {
            case 0:
                return new ICImageAttachment(object);
            case 1:
                return new ICVideoAttachment(object);
            case 2:
                return new ICMediaAttachment(object);
            case 3:
                {
                    ICLocationAttachment attachment = new ICLocationAttachment(object);
                    // The counter step runs after the location attachment is built, and the
                    // attachment is returned whatever the parity.
                    int next = flowCounter + 93;
                    flowState = next % 128;
                    if (next % 2 == 0) {}
                    return attachment;
                }
            case 4:
                return new ICAudioAttachment(object);
            case 5:
                // Template types need a second field, so the choice of class is made in
                // createTemplate.
                return createTemplate(object);
            default:
                return null;
        }
    }

    /**
     * Reads a second field, whose key is decoded into result[0]. Returns a form template for kind
     * 0, a generic template for kind 1, and null for anything else. Unlike the type in create,
     * this value is compared without going through trimAtMarker.
     */
    private static ICTemplateAttachment createTemplate(JSONObject object) {
        int i = 2 % 2;
        int next = flowState + 109;
        flowCounter = next % 128;
        if (next % 2 != 0) {}
        Object[] result;
        decodeTableString(null, 127 + Gravity.getAbsoluteGravity(0, 0), null,
                "", result = new Object[1]);
        String type = object.optString(((String) result[0]).intern());
        int kind = -1;
        switch (type.hashCode()) {
            case -80148009:
                {
                    Object[] expected;
                    decodeTableString(null, 127 + (ViewConfiguration.getKeyRepeatDelay() >> 16), null,
                            "", expected = new Object[1]);
                    // Any label other than 93, that is any match, sets kind 1.
                    switch (type.equals(((String) expected[0]).intern()) ? 98 : 93) {
                        case 93:
                            break;
                        default:
                            {
                                int step = flowState + 123;
                                flowCounter = step % 128;
                                if (step % 2 != 0) {}
                                kind = 1;
                                break;
                            }
                    }
                    break;
                }
            case 3148996:
                {
                    short delta = (short) (111 + TextUtils.lastIndexOf("", '0', 0, 0));
                    byte mask = (byte) (-37 + (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    int lengthSeed = -69 + TextUtils.lastIndexOf("", '0', 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Object[] expected;
                    // A non-negative thread time compares as greater than -1, which gives 1 and
                    // makes this index seed 1152754316.
                    decodeKeyedString(delta, mask, lengthSeed,
                            1152754315 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            1775764877 - MotionEvent.axisFromString(""), expected = new Object[1]);
                    switch (type.equals(((String) expected[0]).intern()) ? 6 : 2) {
                        case 2:
                            break;
                        default:
                            {
                                // kind 0 is set before the counter step, so both parities end with
                                // a form template.
                                kind = 0;
                                int step = flowState + 121;
                                flowCounter = step % 128;
                                if (step % 2 != 0) {
                                    int unused = 5 * 4;
                                    break;
                                }
                                int unused = 2 % 2;
                                break;
                            }
                    }
                    break;
                }
            default:
                break;
        }
        switch (kind) {
            case 0:
                return new ICFormTemplateAttachment(object);
            case 1:
                return new ICGenericTemplateAttachment(object);
            default:
                return null;
        }
    }

    /**
     * Returns value cut just before the first occurrence of a decoded marker string, or value
     * unchanged when the marker is absent.
     */
    private static String trimAtMarker(String value) {
        int i = 2 % 2;
        int next = flowState + 37;
        flowCounter = next % 128;
        check: {
            // The parity of the stepped counter picks the branch. Label 65 tests emptiness
            // directly and leaves the labelled block when value has text.
            switch (next % 2 != 0 ? 83 : 65) {
                case 65:
                    // TextUtils.isEmpty is true for both null and zero length. So a null or empty
                    // value never reaches indexOf below; it goes to the empty-result block after
                    // the switch.
                    if (TextUtils.isEmpty(value)) {
                        break;
                    }
                    break check;
                default:
                    {
                        boolean empty = TextUtils.isEmpty(value);
                        int emptyFlag;
                        try {
                            ((Object) null).hashCode();
                            emptyFlag = empty ? 1 : 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        switch (emptyFlag) {
                            case 1:
                                break;
                            default:
                                break check;
                        }
                        break;
                    }
            }
            int step = flowState + 119;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                try {
                    ((Object) null).hashCode();
                    return "";
                } catch (Throwable e) {
                    throw e;
                }
            }
            return "";
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] result;
        decodeTableString(null, 127 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, "",
                result = new Object[1]);
        int markerIndex;
        // indexOf returns -1 when the marker is absent, and value is then returned unchanged.
        if ((markerIndex = value.indexOf(((String) result[0]).intern())) == -1) {
            return value;
        }
        // Keeps only the text before the marker. For example, a marker at index 5 keeps the first
        // five chars, and a marker at index 0 gives an empty string.
        String trimmed = value.substring(0, markerIndex);
        int tail = flowCounter + 73;
        flowState = tail % 128;
        if (tail % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return trimmed;
            } catch (Throwable e) {
                throw e;
            }
        }
        return trimmed;
    }

    // Decodes an obfuscated string through the character table.
    private static void decodeTableString(String chars, int offset, int[] indices, String bytes, Object[] out) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] result = out;
            int i = 2 % 2;
            if (byteSource != null) {
                int next = decoderCounter + 19;
                decoderState = next % 128;
                if (next % 2 == 0) {}
                // getBytes with a charset name declares UnsupportedEncodingException. The outer
                // catch passes any such exception on through sneakyThrow.
                byteSource = ((String) byteSource).getBytes("");
                int step = 2 % 2;
            }
            byte[] byteInput = (byte[]) byteSource;
            if (charSource != null) {
                int next = decoderCounter + 93;
                decoderState = next % 128;
                if (next % 2 == 0) {}
                charSource = ((String) charSource).toCharArray();
            }
            char[] charInput = (char[]) charSource;
            int base = offset;
            int[] indexInput = indices;
            byte[] byteData = byteInput;
            IndexState cursor = new IndexState();
            char[] table = AttachmentFactory.charTable;
            // The mapped alphabet is rebuilt on every call into a new array; the static charTable
            // stays as it is.
            if (table != null) {
                int next = decoderCounter + 53;
                decoderState = next % 128;
                char[] source;
                int length;
                char[] decoded;
                int start;
                switch (next % 2 == 0 ? 15 : 75) {
                    case 15:
                        source = table;
                        length = source.length;
                        decoded = new char[length];
                        start = 1;
                        break;
                    default:
                        source = table;
                        length = source.length;
                        decoded = new char[length];
                        start = 0;
                        break;
                }
                for (; start < length; start++) {
                    decoded[start] = CharMapper.map(source[start]);
                }
                table = decoded;
            }
            char[] alphabet = table;
            // The shift is computed once per call and subtracted from every output char.
            int shift = ICInAppBannerNotificationViewBinder.decodeOffset(charKey);
            // 7 selects the byte input. Any other label falls through to the char or int paths,
            // depending on useCharInput.
            switch (useByteInput ? 7 : 60) {
                case 7:
                    {
                        byte[] data = byteData;
                        cursor.length = data.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        while (true) {
                            switch (cursor.index < cursor.length ? 1 : 0) {
                                case 0:
                                    result[0] = new String(decoded);
                                    return;
                                default:
                                    {
                                        int next = decoderState + 53;
                                        decoderCounter = next % 128;
                                        if (next % 2 != 0) {}
                                        // Example: for byte data {1, 2}, the first output char
                                        // comes from data[1] = 2, looked up at alphabet[2 + base]
                                        // and then reduced by shift. The last input element is
                                        // written first.
                                        decoded[cursor.index] = (char) (alphabet[data[cursor.length - 1 - cursor.index] + base] - shift);
                                        ICDefaultMessageStore.advance(cursor, cursor);
                                        continue;
                                    }
                            }
                        }
                    }
                default:
                    {
                        if (useCharInput) {
                            char[] data = charInput;
                            cursor.length = data.length;
                            char[] decoded = new char[cursor.length];
                            cursor.index = 0;
                            int next = decoderCounter + 111;
                            decoderState = next % 128;
                            if (next % 2 == 0) {}
                            int step = 2 % 2;
                            while (cursor.index < cursor.length) {
                                // Unlike the byte path, base is subtracted from the input value
                                // before the alphabet lookup.
                                decoded[cursor.index] = (char) (alphabet[data[cursor.length - 1 - cursor.index] - base] - shift);
                                ICDefaultMessageStore.advance(cursor, cursor);
                            }
                            result[0] = new String(decoded);
                            return;
                        }
                        int[] data = indexInput;
                        cursor.length = data.length;
                        char[] decoded = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            // This path moves cursor.index forward directly instead of calling
                            // advance.
                            decoded[cursor.index] = (char) (alphabet[data[cursor.length - 1 - cursor.index] - base] - shift);
                            cursor.index++;
                            int step = 2 % 2;
                        }
                        result[0] = new String(decoded);
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally. The throw keyword only tells the compiler that
            // the method ends here, and the original throwable is rethrown unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes an obfuscated string from the keyed byte or short table.
    private static void decodeKeyedString(short delta, byte mask, int lengthSeed, int indexSeed, int seed, Object[] out) {
        Object[] result = out;
        int i = 2 % 2;
        short add = delta;
        byte xorMask = mask;
        int lengthValue = lengthSeed;
        int position = indexSeed;
        int seedValue = seed;
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // total is the number of chars to produce. -1 from the mix means the length is stored in a
        // table instead.
        int total = KeyMixer.mix(lengthValue, lengthKey);
        int needsLength = total == -1 ? 1 : 0;
        if (needsLength != 0) {
            int next = decoderCounter + 85;
            decoderState = next % 128;
            byte[] table;
            decode: {
                if (next % 2 == 0) {
                    table = AttachmentFactory.byteTable;
                    byte[] checked = table;
                    try {
                        int zero = 67 / 0;
                        if (checked == null) {
                            break decode;
                        }
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    // Copies byteTable through ByteDecoder.decode. The copy only serves the null
                    // test below; the length entry is then read from byteTable itself.
                    table = AttachmentFactory.byteTable;
                    if (table == null) {
                        break decode;
                    }
                }
                byte[] source = table;
                int length = source.length;
                byte[] decoded = new byte[length];
                for (int j = 0; j < length; j++) {
                    decoded[j] = ByteDecoder.decode(source[j]);
                }
                table = decoded;
            }
            switch (table != null ? 58 : 85) {
                case 58:
                    {
                        int step = decoderState + 103;
                        decoderCounter = step % 128;
                        if (step % 2 != 0) {}
                        // XORing with the long constant and casting to int and then byte keeps
                        // only the low 8 bits of the entry. lengthKey, reduced to its low 32 bits,
                        // is then added, and the sum is cast back to byte, so the length wraps
                        // into -128..127.
                        total = (byte) ((byte) (int) (AttachmentFactory.byteTable[KeyMixer.mix(position,
                                indexKey)] ^ 0xf69ba81b1114d70dL)
                                + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                        break;
                    }
                default:
                    {
                        // Without a byte table, the length comes from shortTable at position plus
                        // the reduced indexKey, and is wrapped to a short.
                        total = (short) ((short) (int) (shortTable[position + (int) (indexKey ^ 0xf69ba81b1114d70dL)]
                                ^ 0xf69ba81b1114d70dL) + (int) (lengthKey ^ 0xf69ba81b1114d70dL));
                        int step = 2 % 2;
                        break;
                    }
            }
        }
        // A total of zero or less, including a length that wrapped negative, skips decoding and
        // leaves an empty result.
        if (total > 0) {
            // Reading runs backwards, so start is the highest index read. Example: with total 3
            // and a length that came from the mix, the loop reads two entries, at start and then
            // start - 1, and the first of the three chars comes from the call before the loop. A
            // stored length moves start up by one.
            int start = position + total - 2 + (int) (indexKey ^ 0xf69ba81b1114d70dL);
            int adjust;
            switch (needsLength != 0 ? 0 : 1) {
                case 0:
                    adjust = 1;
                    break;
                default:
                    adjust = 0;
                    break;
            }
            state.position = start + adjust;
            byte maskValue = xorMask;
            ((StringBuilder) CallbackDispatcher.l(state, seedValue, seedKey, builder))
                    .append(state.current);
            // The first char is appended from state.current once the dispatcher call with
            // seedValue and seedKey returns. Every later char builds on state.previous, beginning
            // with that first char.
            state.previous = state.current;
            byte[] table = AttachmentFactory.byteTable;
            // This XOR copy of byteTable only decides byteMode. The loop reads byteTable directly
            // and applies the XOR to each entry as it goes.
            if (table != null) {
                byte[] source = table;
                int length = source.length;
                byte[] decoded = new byte[length];
                for (int j = 0; j < length; j++) {
                    int step = decoderState + 15;
                    decoderCounter = step % 128;
                    if (step % 2 != 0) {}
                    decoded[j] = (byte) (int) (source[j] ^ 0xf69ba81b1114d70dL);
                }
                table = decoded;
            }
            int useBytes;
            switch (table != null ? 0 : 1) {
                case 1:
                    useBytes = 0;
                    break;
                default:
                    {
                        int step = decoderState + 109;
                        decoderCounter = step % 128;
                        // Both parities give 1, so a non-null byte table always selects byte mode.
                        useBytes = step % 2 != 0 ? 1 : 1;
                        break;
                    }
            }
            int byteMode = useBytes;
            // The index starts at 1 because the first char is already in the builder, so exactly
            // total chars come out.
            state.index = 1;
            while (true) {
                switch (state.index < total ? 7 : 3) {
                    case 3:
                        break;
                    default:
                        {
                            switch (byteMode != 0 ? 74 : 47) {
                                case 47:
                                    {
                                        // The short path keeps the low 16 bits of the entry after
                                        // the XOR with the long constant.
                                        short value = (short) (int) (shortTable[state.position--]
                                                ^ 0xf69ba81b1114d70dL);
                                        // Example: previous 'a' (97), value 3, delta 2 and mask 1
                                        // give (3 + 2) ^ 1 = 4, so current becomes 'e' (101).
                                        state.current = (char) (state.previous + ((short) (value + add) ^ maskValue));
                                        int step = 2 % 2;
                                        break;
                                    }
                                default:
                                    {
                                        byte value = (byte) (int) (AttachmentFactory.byteTable[state.position--]
                                                ^ 0xf69ba81b1114d70dL);
                                        // The same step on bytes. (byte) (value + add) wraps, so
                                        // value 127 with delta 1 becomes -128 before the XOR.
                                        state.current = (char) (state.previous + ((byte) (value + add) ^ maskValue));
                                        int step = decoderState + 11;
                                        decoderCounter = step % 128;
                                        if (step % 2 != 0) {
                                            int unused = 2 % 3;
                                            break;
                                        }
                                        int unused = 2 % 2;
                                        break;
                                    }
                            }
                            // Each new char becomes previous for the next step, so one wrong table
                            // entry shifts every char after it.
                            builder.append(state.current);
                            state.previous = state.current;
                            state.index++;
                            continue;
                        }
                }
                break;
            }
        }
        // out[0] gets the builder's text, which is empty when total was not positive.
        result[0] = builder.toString();
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable, checked or not,
     * is thrown without wrapping or a throws clause. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
