/*
 * Turns an attachment JSON object into the matching ICAttachment subclass. fromJson reads a type
 * field, trims it with stripSuffix, and matches it against six decoded names. Each case of its
 * hash-code switch confirms the match with equals, and a second switch on kind builds an image,
 * video, media, location or audio attachment. Template types go to parseTemplate, which picks a
 * form or generic template the same way. Every field name and candidate name is produced at run
 * time by decodeRotated or decodeMixed into a one-element array, and unmatched types give null.
 */
package com.galbevel.connect.core.internal.parser;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.a.a.getAppUserId;
import com.a.a.isAppUserSystemGenerated;
import com.lorrivel.state.MixState;
import com.lorrivel.state.RotationState;
import com.galbevel.connect.core.internal.network.http.TargetSlots;
import com.galbevel.connect.core.internal.util.KeySlots;
import com.galbevel.connect.core.internal.util.codec.CharRotator;
import com.galbevel.connect.core.messaging.ICAttachment;
import com.galbevel.connect.core.messaging.ICAudioAttachment;
import com.galbevel.connect.core.messaging.ICFormTemplateAttachment;
import com.galbevel.connect.core.messaging.ICGenericTemplateAttachment;
import com.galbevel.connect.core.messaging.ICImageAttachment;
import com.galbevel.connect.core.messaging.ICLocationAttachment;
import com.galbevel.connect.core.messaging.ICMediaAttachment;
import com.galbevel.connect.core.messaging.ICTemplateAttachment;
import com.galbevel.connect.core.messaging.ICVideoAttachment;

import org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback;
import org.json.JSONObject;

public final class AttachmentParser {
    /**
     * Used twice in decodeRotated: XORed with a constant as the seed for RotationState.prepare,
     * and passed unchanged to CharRotator.rotate for every char.
     */
    private static long rotationKey;
    /**
     * mixKey, mixIntKey and mixCharKey are each XORed with 0xbfcaddd2392ce612L in decodeMixed, and
     * after the casts only the low 16 bits of each result reach an output char.
     */
    private static long mixKey;
    private static int mixIntKey;
    private static char mixCharKey;
    /**
     * These counters are written as (other counter + constant) % 128, so they stay in 0..127, and
     * every method of the class shares them.
     */
    private static int flowState;
    private static int flowCounter;
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    static {
        System.loadLibrary("");
        flowState = 0;
        flowCounter = 1;
        rotationKey = 5103958488743039416L;
        mixIntKey = 959243794;
        mixCharKey = '\u2f7e';
        mixKey = -4626641772197648878L;
    }

    // Builds the attachment subclass that matches the decoded type value of the JSON.
    public static ICAttachment fromJson(JSONObject json) {
        int zero = 2 % 2;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] typeKey;
        // The type field name is decoded first; complexToFraction(0, 0, 0) is 0, so the shift
        // argument is 1 - 0 = 1.
        decodeRotated("",
                1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), typeKey = new Object[1]);
        // optString gives an empty string for a missing field and stripSuffix returns empty input
        // as empty, so a missing type has hash code 0, matches no case and ends with a null
        // result.
        String type = stripSuffix(json.optString(((String) typeKey[0]).intern()));
        int kind = -1;
        // The hash code only narrows the candidates, and each case re-checks with equals against
        // the decoded name, so a different string with a colliding hash leaves kind at -1.
        switch (type.hashCode()) {
            case -1321546630:
                {
                    Object[] candidate;
                    // normalizeMetaState(0) is 0, so the salt passed here is char 0.
                    decodeMixed("", "",
                            ViewConfiguration.getFadingEdgeLength() >> 16, "\0\0\0\0",
                            (char) KeyEvent.normalizeMetaState(0), candidate = new Object[1]);
                    switch (type.equals(((String) candidate[0]).intern()) ? 0 : 1) {
                        case 0:
                            kind = 5;
                            break;
                        default:
                            break;
                    }
                    break;
                }
            case 3143036:
                {
                    Object[] candidate;
                    // getMirror('0') returns '0' because digits have no mirror form, so adjust is
                    // 48 - 48 = 0, and MeasureSpec.getSize(0) is 0, giving a salt of 16125.
                    decodeMixed("", "",
                            48 - AndroidCharacter.getMirror('0'), "\0\0\0\0",
                            (char) (16125 + View.MeasureSpec.getSize(0)), candidate = new Object[1]);
                    if (type.equals(((String) candidate[0]).intern())) {
                        kind = 2;
                        // Only the counters change here, because both paths leave the hash switch
                        // with kind still set to 2.
                        int next = flowCounter + 107;
                        flowState = next % 128;
                        if (next % 2 != 0) {
                            int padding = 2 - 4;
                            break;
                        }
                        int padding = 2 % 2;
                    }
                    break;
                }
            case 93166550:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Object[] candidate;
                    // The shift argument is the sign of elapsedRealtime, which is 1 once the clock
                    // has moved past zero.
                    decodeRotated("",
                            elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, candidate = new Object[1]);
                    switch (type.equals(((String) candidate[0]).intern()) ? 22 : 46) {
                        case 46:
                            break;
                        default:
                            kind = 4;
                            break;
                    }
                    break;
                }
            case 100313435:
                {
                    Object[] candidate;
                    decodeRotated("",
                            1 + (ViewConfiguration.getDoubleTapTimeout() >> 16), candidate = new Object[1]);
                    switch (type.equals(((String) candidate[0]).intern()) ? 36 : 70) {
                        case 70:
                            break;
                        default:
                            kind = 0;
                            break;
                    }
                    break;
                }
            case 112202875:
                {
                    // Color.alpha(0) is 0, so adjust is 2088866470, and the salt is 34442 plus the
                    // sign of the maximum track volume.
                    int adjust = 2088866470 + Color.alpha(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] candidate;
                    decodeMixed("", "", adjust, "\0\0\0\0",
                            (char) (34442 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), candidate = new Object[1]);
                    if (type.equals(((String) candidate[0]).intern())) {
                        kind = 1;
                        // Either counter branch leaves kind at 1, and the padding values are not
                        // read.
                        int next = flowCounter + 27;
                        flowState = next % 128;
                        switch (next % 2 != 0 ? 0 : 1) {
                            case 0:
                                {
                                    int padding = 5 / 4;
                                    break;
                                }
                            default:
                                {
                                    int padding = 2 % 2;
                                    break;
                                }
                        }
                    }
                    break;
                }
            case 1901043637:
                {
                    int adjust = ViewConfiguration.getKeyRepeatDelay() >> 16;
                    // PointF.length(0, 0) is 0, so the salt here is char 0.
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] candidate;
                    decodeMixed("", "", adjust,
                            "\0\0\0\0", (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), candidate = new Object[1]);
                    switch (type.equals(((String) candidate[0]).intern()) ? 1 : 0) {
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
        // kind selects the concrete class (0 image, 1 video, 2 media, 3 location, 4 audio, 5
        // template), and each constructor receives the whole JSON object rather than just the
        // type.
        switch (kind) {
            case 0:
                return new ICImageAttachment(json);
            case 1:
                return new ICVideoAttachment(json);
            case 2:
                return new ICMediaAttachment(json);
            case 3:
                return new ICLocationAttachment(json);
            case 4:
                return new ICAudioAttachment(json);
            case 5:
                {
                    // parseTemplate returns null for an unrecognized template type, so JSON with
                    // the template type can still give null from fromJson.
                    ICTemplateAttachment attachment = parseTemplate(json);
                    int next = flowCounter + 103;
                    flowState = next % 128;
                    switch (next % 2 != 0 ? 1 : 0) {
                        case 0:
                            return attachment;
                        default:
                            try {
                                int length = ((Object[]) null).length;
                                return attachment;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
            default:
                // Also reached when the type field was missing or empty.
                return null;
        }
    }

    /**
     * Picks the template subclass from a second decoded field of the same JSON object and returns
     * null when that field matches neither decoded template name. Unlike the type in fromJson,
     * this value does not go through stripSuffix, so any trailing suffix makes the match fail.
     */
    private static ICTemplateAttachment parseTemplate(JSONObject json) {
        int zero = 2 % 2;
        Object[] templateKey;
        // View.getDefaultSize(0, 0) is 0, so the adjust argument here is 0.
        decodeMixed("", "",
                View.getDefaultSize(0, 0), "\0\0\0\0", (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                templateKey = new Object[1]);
        String templateType = json.optString(((String) templateKey[0]).intern());
        int kind = -1;
        // As in fromJson, each hash case is confirmed with equals before kind is set, and an
        // unmatched value leaves kind at -1.
        switch (templateType.hashCode()) {
            case -80148009:
                {
                    Object[] candidate;
                    // Color.alpha(0) is 0, so the shift argument is 1.
                    decodeRotated("", 1 + Color.alpha(0),
                            candidate = new Object[1]);
                    switch (templateType.equals(((String) candidate[0]).intern()) ? 64 : 12) {
                        case 12:
                            break;
                        default:
                            {
                                kind = 1;
                                int padding = 2 % 2;
                                break;
                            }
                    }
                    break;
                }
            case 3148996:
                {
                    Object[] candidate;
                    decodeMixed("", "",
                            ExpandableListView.getPackedPositionType(0L), "\0\0\0\0",
                            (char) (19358 - (ViewConfiguration.getWindowTouchSlop() >> 8)), candidate = new Object[1]);
                    switch (templateType.equals(((String) candidate[0]).intern()) ? 73 : 30) {
                        case 73:
                            {
                                int next = flowCounter + 117;
                                flowState = next % 128;
                                // Both counter branches set kind to 0, so the form template is
                                // chosen whatever flowCounter holds.
                                switch (next % 2 != 0 ? 1 : 0) {
                                    case 1:
                                        kind = 0;
                                        break;
                                    default:
                                        kind = 0;
                                        break;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                }
            default:
                break;
        }
        switch (kind) {
            case 0:
                return new ICFormTemplateAttachment(json);
            case 1:
                {
                    ICGenericTemplateAttachment attachment = new ICGenericTemplateAttachment(json);
                    // This writes flowCounter from flowState, and the returned attachment is the
                    // same either way.
                    int next = flowState + 101;
                    flowCounter = next % 128;
                    if (next % 2 == 0) {}
                    return attachment;
                }
            default:
                return null;
        }
    }

    // Cuts the value at the first occurrence of a decoded separator, if present.
    private static String stripSuffix(String value) {
        int zero = 2 % 2;
        int next = flowCounter + 121;
        flowState = next % 128;
        if (next % 2 != 0) {}
        // TextUtils.isEmpty treats null and empty alike and both give an empty string, so
        // fromJson's later type.hashCode() never sees null.
        switch (TextUtils.isEmpty(value) ? 1 : 0) {
            case 1:
                return "";
            default:
                {
                    Object[] separator;
                    // getPackedPositionGroup(0L) is 0, so the shift argument is 1.
                    decodeRotated("", 1 - ExpandableListView.getPackedPositionGroup(0L),
                            separator = new Object[1]);
                    int indexOf;
                    switch ((indexOf = value.indexOf(((String) separator[0]).intern())) == -1 ? 1 : 0) {
                        case 0:
                            // Only the first occurrence counts: if the separator starts at index
                            // 5, the first five chars are returned and everything from the
                            // separator on is dropped.
                            return value.substring(0, indexOf);
                        default:
                            {
                                int step = flowState + 115;
                                flowCounter = step % 128;
                                if (step % 2 == 0) {}
                                // With no separator present, the value comes back unchanged.
                                return value;
                            }
                    }
                }
        }
    }

    public static native void a(Object p0, Object p1);

    // Decodes an encrypted string constant and stores it in out[0].
    private static void decodeRotated(String text, int shift, Object[] out) {
        Object source = text;
        Object[] result = out;
        int zero = 2 % 2;
        int next = decodeCounter + 31;
        decodeState = next % 128;
        // A non-null text is turned into a char array before decoding, while a null text stays
        // null.
        toChars: {
            switch (next % 2 != 0 ? 21 : 3) {
                case 21:
                    try {
                        int trap = 46 / 0;
                        if (source != null) {
                            break;
                        }
                        break toChars;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    if (source != null) {
                        break;
                    }
                    break toChars;
            }
            source = ((String) source).toCharArray();
            int step = decodeState + 51;
            decodeCounter = step % 128;
            switch (step % 2 == 0 ? 13 : 59) {
                case 13:
                    {
                        int padding = 4 % 3;
                        break;
                    }
                default:
                    {
                        int padding = 2 % 2;
                        break;
                    }
            }
        }
        char[] chars = (char[]) source;
        int shiftValue = shift;
        RotationState state = new RotationState();
        // prepare builds the working buffer from the derived key, the chars and the shift; its
        // first four chars act as a repeating key and are never rewritten, because decoding starts
        // at position 4.
        char[] buffer = RotationState.prepare(rotationKey ^ 0xe6ddb47a1f49f8e5L, chars, shiftValue);
        state.position = 4;
        int step = decodeState + 121;
        decodeCounter = step % 128;
        if (step % 2 == 0) {}
        int padding = 2 % 2;
        while (true) {
            switch (state.position < buffer.length ? 86 : 9) {
                case 9:
                    // The four key chars are left out of the result, so the decoded text is
                    // buffer.length - 4 chars long.
                    result[0] = new String(buffer, 4, buffer.length - 4);
                    return;
                default:
                    {
                        // For a 10-char buffer, positions 4 to 9 get offsets 0 to 5. Each of them
                        // is XORed with key chars 0, 1, 2, 3, 0, 1 before CharRotator.rotate,
                        // which yields 6 decoded chars.
                        state.offset = state.position - 4;
                        buffer[state.position] = CharRotator.rotate(buffer[state.position]
                                ^ buffer[state.position % 4], state.offset, rotationKey);
                        getAppUserId.D(state, state);
                        int filler = 2 % 2;
                        continue;
                    }
            }
        }
    }

    // Decodes an encrypted string constant and stores it in out[0].
    private static void decodeMixed(String keyText, String cipherText, int adjust, String seedText, char salt, Object[] out) {
        Object seed = seedText;
        Object data = cipherText;
        Object key = keyText;
        Object[] result = out;
        int zero = 2 % 2;
        int next = decodeCounter + 27;
        decodeState = next % 128;
        // Each non-null text argument is converted to a char array, and a null one stays null.
        toChars: {
            switch (next % 2 != 0 ? 0 : 1) {
                case 0:
                    try {
                        int trap = 77 / 0;
                        if (seed != null) {
                            break;
                        }
                        break toChars;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    if (seed != null) {
                        break;
                    }
                    break toChars;
            }
            seed = ((String) seed).toCharArray();
            int step = decodeCounter + 113;
            decodeState = step % 128;
            if (step % 2 != 0) {}
            int padding = 2 % 2;
        }
        char[] seedChars = (char[]) seed;
        switch (data != null ? 1 : 0) {
            case 1:
                data = ((String) data).toCharArray();
                break;
            default:
                break;
        }
        char[] dataChars = (char[]) data;
        switch (key != null ? 19 : 68) {
            case 19:
                key = ((String) key).toCharArray();
                break;
            default:
                break;
        }
        char[] keyChars = (char[]) key;
        char[] input = dataChars;
        int extra = adjust;
        char[] seedSource = seedChars;
        char saltValue = salt;
        MixState state = new MixState();
        // Key and seed are copied first, so the salt and adjust changes below alter only the
        // copies.
        char[] keyBuffer = new char[keyChars.length];
        char[] seedBuffer = new char[seedSource.length];
        System.arraycopy(keyChars, 0, keyBuffer, 0, keyBuffer.length);
        System.arraycopy(seedSource, 0, seedBuffer, 0, seedBuffer.length);
        // keyBuffer[0] and seedBuffer[2] must exist, so the key needs at least one char and the
        // seed at least three; callers pass a four-char seed.
        keyBuffer[0] ^= saltValue;
        seedBuffer[2] += (char) extra;
        int length = input.length;
        char[] output = new char[length];
        state.index = 0;
        while (state.index < length) {
            // The slots for each index come from state through KeySlots and TargetSlots. The
            // source seed slot feeds both the state update and the new seed value stored in the
            // target slot.
            int sourceSlot = KeySlots.sourceSlot(state);
            int targetSlot = TargetSlots.targetSlot(state);
            // keyBuffer[state.index % 4] reads slots 0 to 3 in turn as the index grows, so an
            // input of four or more chars needs a key of at least four.
            isAppUserSystemGenerated.g(state, keyBuffer[state.index % 4] * 32718, seedBuffer[sourceSlot]);
            seedBuffer[targetSlot] = setAllowUnencryptedDatabaseFallback.h(keyBuffer[targetSlot] * 32718, seedBuffer[sourceSlot]);
            // The key slot is rewritten from state.mixed, and a later char can read slots
            // rewritten at earlier indexes, so chars must be produced strictly in index order.
            keyBuffer[targetSlot] = state.mixed;
            // Each input char is XORed with the fresh key slot and the three masked constants, and
            // the final cast keeps only the low 16 bits of that long.
            output[state.index] = (char) (int) (input[state.index] ^ keyBuffer[targetSlot] ^ (mixKey ^ 0xbfcaddd2392ce612L)
                    ^ (int) (mixIntKey ^ 0xbfcaddd2392ce612L) ^ (char) (int) (mixCharKey ^ 0xbfcaddd2392ce612L));
            state.index++;
        }
        String decoded = new String(output);
        int last = decodeCounter + 103;
        decodeState = last % 128;
        switch (last % 2 != 0 ? 0 : 1) {
            case 0:
                try {
                    ((Object) null).hashCode();
                    result[0] = decoded;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                // The decoded text goes back through out[0], and every caller interns it before
                // using it as a JSON key or as a comparison target.
                result[0] = decoded;
                return;
        }
    }
}
