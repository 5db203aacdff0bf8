/*
 * Holds an attachment's content type and moves it between the object and a JSONObject. The JSON
 * key is not written literally: the constructor and toJSON each call decode with arguments built
 * from Android API calls, and decode rebuilds the key string from the static tables set in
 * initData. Static counters are updated on most calls and drive parity checks, while decode reads
 * and writes stateA and stateB. initData must run before decode, which the static initializer
 * ensures.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeCursor;
import com.galbevel.connect.core.internal.keys.KeyMath;
import com.galbevel.connect.core.internal.text.bytes.ByteMapper;
import com.galbevel.connect.core.internal.text.seed.SeedAppender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attachment with a content type that can be read from and written to JSON.
 */
public class ICAttachment {

    /**
     * Sole instance state; null until set by the setter or the JSON constructor.
     */
    private String contentType;

    /**
     * Key material read by decode: keyOffset and keyBase are mixed into table indexes and lengths,
     * and keySeed is passed on to SeedAppender.
     */
    private static int keyOffset;
    private static int keyBase;
    private static int keySeed;
    /**
     * Tables decode reads characters from; encodedBytes is set in initData, and decode reads
     * encodedShorts whenever its byte path is not chosen.
     */
    private static byte[] encodedBytes;
    private static short[] encodedShorts;

    /**
     * Counters that drive the branch checks in the members of this class.
     */
    private static int counterA;
    private static int counterB;
    /**
     * stateA and stateB are updated only inside decode, apart from counterA and counterB.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        counterA = 0;
        counterB = 1;
        // Fills the key tables before any constructor or toJSON can call decode.
        initData();
        KeyEvent.keyCodeFromString("");
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getMaximumDrawingCacheSize();
        AudioTrack.getMaxVolume();
        View.resolveSize(0, 0);
        ViewConfiguration.getWindowTouchSlop();
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getScrollBarFadeDuration();
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.getElapsedCpuTime();
        // With counterA at 0 this is 97, so counterB becomes 97 and the odd value skips the
        // branch.
        int check = counterA + 97;
        counterB = check % 128;
        if (check % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public String getContentType() {
        // Updates the shared counters on every read; the value returned is the field captured
        // between the two updates.
        int check = counterA + 13;
        counterB = check % 128;
        String value = contentType;
        int after = counterB + 105;
        counterA = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    public void setContentType(String contentType) {
        int check = counterA + 21;
        counterB = check % 128;
        // No validation: null and empty strings are stored as given.
        this.contentType = contentType;
        if (check % 2 == 0) {
            int trap = 63 / 0;
        }
    }

    public ICAttachment() { }

    public ICAttachment(JSONObject json) {
        // PointF.length(0, 0) is 0, so the sign expression below passes 0 as the byte argument.
        float origin = PointF.length(0.0F, 0.0F);
        Object[] key = new Object[1];
        decode((short) View.MeasureSpec.getMode(0),
                241397841 - (ViewConfiguration.getTouchSlop() >> 8),
                -51 + ExpandableListView.getPackedPositionGroup(0L),
                (byte) (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1),
                952374254 + (ViewConfiguration.getLongPressTimeout() >> 16), key);
        // optString yields an empty string instead of throwing when the decoded key is absent, so
        // a JSON object without the key still builds an attachment.
        setContentType(json.optString(((String) key[0]).intern()));
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        long elapsed = SystemClock.elapsedRealtime();
        float zero = TypedValue.complexToFloat(0);
        Object[] key = new Object[1];
        // While elapsedRealtime is positive the first argument is 1 - 1 = 0; complexToFloat(0) is
        // 0, so the second is exactly 241397841.
        decode((short) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)),
                241397841 + (zero > 0.0F ? 1 : zero == 0.0F ? 0 : -1),
                -50 + (byte) KeyEvent.getModifierMetaStateMask(),
                (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                952374254 + (ViewConfiguration.getTouchSlop() >> 8), key);
        // put with a null contentType removes the key instead of writing it, so a fresh attachment
        // serialises to an empty object.
        result.put(((String) key[0]).intern(), this.contentType);
        int check = counterA + 21;
        counterB = check % 128;
        return result;
    }

    public static ICAttachment fromJSON(JSONObject json) {
        int check = counterB + 95;
        counterA = check % 128;
        if (check % 2 != 0) {
            int trap = 15 / 0;
        }
        // A null input returns null after the counters have been advanced.
        if (json == null) {
            return null;
        }
        ICAttachment attachment = new ICAttachment(json);
        int after = counterB + 83;
        counterA = after % 128;
        return attachment;
    }

    /**
     * Sets the tables decode reads; it is called from the static initializer.
     */
    static void initData() {
        keyOffset = 278821898;
        encodedBytes = new byte[]{};
        keyBase = -677015510;
        keySeed = 641269770;
    }

    /**
     * Decodes one of the stored strings and writes it to {@code result[0]}.
     */
    private static void decode(short lenEncoded, int keyContext, int keyIndex, byte doEncode, int keyLength,
                               Object[] result) {
        DecodeCursor local = new DecodeCursor();
        StringBuilder decoded = new StringBuilder();
        // KeyMath.combine normally yields the decoded length directly; the value -1 selects the
        // short-key path, which reads the length from a table entry instead.
        int length = KeyMath.combine(keyIndex, keyBase);
        boolean shortKey;
        if (length == -1) {
            int step = stateB + 121;
            stateA = step % 128;
            shortKey = true;
        } else {
            shortKey = false;
        }

        if (shortKey) {
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int step = stateB + 73;
                stateA = step % 128;
                byte[] mapped = new byte[bytes.length];
                for (int index = 0; index < bytes.length; index++) {
                    mapped[index] = ByteMapper.map(bytes[index]);
                }
                bytes = mapped;
            }
            if (bytes != null) {
                // The byte table is used when present; otherwise the length comes from
                // encodedShorts at an index offset by the masked keyOffset.
                length = (byte) ((byte) (int) (encodedBytes[KeyMath.combine(keyLength, keyOffset)]
                        ^ 0x4725f261d7a59018L) + (int) (keyBase ^ 0x4725f261d7a59018L));
            } else {
                length = (short) ((short) (int) (encodedShorts[keyLength + (int) (keyOffset ^ 0x4725f261d7a59018L)]
                        ^ 0x4725f261d7a59018L) + (int) (keyBase ^ 0x4725f261d7a59018L));
            }
        }

        // A length of zero or less skips decoding and leaves result[0] as the empty string.
        if (length > 0) {
            int step = stateB + 103;
            stateA = step % 128;
            // Starts at the last character of the encoded run, since the loop below walks position
            // downward; shortKey adds one extra slot.
            local.position = keyLength + length - 2 + (int) (keyOffset ^ 0x4725f261d7a59018L) + (shortKey ? 1 : 0);
            ((StringBuilder) SeedAppender.appendSeed(local, keyContext, keySeed, decoded)).append(local.current);
            local.previous = local.current;

            byte[] packedBytes = encodedBytes;
            if (packedBytes != null) {
                int unmaskStep = stateB + 115;
                stateA = unmaskStep % 128;
                byte[] unmasked = new byte[packedBytes.length];
                for (int index = 0; index < packedBytes.length; index++) {
                    unmasked[index] = (byte) (int) (packedBytes[index] ^ 0x4725f261d7a59018L);
                }
                packedBytes = unmasked;
            }
            boolean usePacked;
            if (packedBytes != null) {
                int packedStep = stateB + 53;
                stateA = packedStep % 128;
                // The table used by the loop depends on the parity of stateB + 53, so successive
                // calls can switch between the byte and short tables.
                usePacked = packedStep % 2 == 0;
            } else {
                usePacked = false;
            }

            // count starts at 1 because the seed character is already the first of the length
            // characters.
            local.count = 1;
            while (local.count < length) {
                if (usePacked) {
                    int tick = stateB + 3;
                    stateA = tick % 128;
                    byte value = (byte) (int) (encodedBytes[local.position--] ^ 0x4725f261d7a59018L);
                    // Each character is the previous one plus an offset: the table value plus
                    // lenEncoded, XORed with doEncode. Example: previous 'a' (97) with an offset
                    // of 1 gives 'b' (98).
                    local.current = (char) (local.previous + ((byte) (value + lenEncoded) ^ doEncode));
                } else {
                    short value = (short) (int) (encodedShorts[local.position--] ^ 0x4725f261d7a59018L);
                    local.current = (char) (local.previous + ((short) (value + lenEncoded) ^ doEncode));
                }
                decoded.append(local.current);
                local.previous = local.current;
                local.count++;
            }
        }

        // Always writes a String, so callers can cast result[0] without a null check.
        result[0] = decoded.toString();
    }
}
