/*
 * Holds a template attachment: a template type, a template id and an optional reference kept in a
 * nested JSON object. The JSON constructor reads these three values and toJSON writes them back
 * under the same keys, always adding the nested object. Each JSON key is built at run time by
 * decode, a 16-round block routine over pairs of ints whose key schedule comes from keyTable,
 * which the static initializer fills on class load before any constructor or toJSON can run.
 * Accessors also step two static counters, predicateState and predicateStateNext, which all
 * instances share.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.state.CipherState;
import com.scrub.wipe.Wiper;
import com.galbevel.connect.core.enums.ICTemplateType;
import com.galbevel.connect.core.internal.filemanager.blocks.crypto.rounds.Round;
import com.galbevel.connect.core.internal.filemanager.transform.Transform;

import org.json.JSONException;
import org.json.JSONObject;

public class ICTemplateAttachment extends ICAttachment {
    /**
     * toJSON calls toStringId on this, so it must be set before an attachment is serialized.
     */
    private ICTemplateType templateType;

    private String templateId;

    /**
     * Optional: toJSON writes it into the nested object only when it is neither null nor empty.
     */
    private String reference;

    /**
     * Leaves all three fields null, so setTemplateType must be called before toJSON.
     */
    public ICTemplateAttachment() {
    }

    /**
     * optString returns an empty string, not null, for a missing key. The reference is read only
     * when the nested object exists and otherwise stays null.
     */
    public ICTemplateAttachment(JSONObject attachmentData) {
        super(attachmentData);
        Object[] res = new Object[1];
        decode(new int[]{996790799, -1402126767, -1632371676, -404962334, 493137364,
                307370918}, 11 - TextUtils.lastIndexOf("", '0', 0, 0), res);
        this.setTemplateType(ICTemplateType.fromStringId(attachmentData.optString(((String) res[0]).intern())));
        Object[] res2 = new Object[1];
        // The second argument is how many decoded chars to keep: combineMeasuredStates(0, 0) is 0,
        // so 10 chars.
        decode(new int[]{996790799, -1402126767, -1632371676, -404962334, 536554361,
                1913077645}, 10 + View.combineMeasuredStates(0, 0), res2);
        this.setTemplateId(attachmentData.optString(((String) res2[0]).intern()));
        Object[] res3 = new Object[1];
        // MeasureSpec.getSize(0) is 0, so the nested object's key is 7 chars long.
        decode(new int[]{-90873028, -110784031, -960499605,
                1306650492}, 7 - View.MeasureSpec.getSize(0), res3);
        JSONObject nestedData = attachmentData.optJSONObject(((String) res3[0]).intern());
        if (nestedData != null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] res4 = new Object[1];
            // The sign of the timeout is subtracted from 10, so a positive timeout keeps 9 chars.
            decode(new int[]{996746505, 1881455095, 2131384092, 572923305,
                    -214911832, 212181655}, 10 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), res4);
            this.setReference(nestedData.optString(((String) res4[0]).intern()));
        }
    }

    public ICTemplateType getTemplateType() {
        // Each accessor moves both counters by a fixed offset mod 128, keeping them in 0..127. For
        // example, predicateStateNext 1 gives predicateState 98, and then predicateStateNext
        // becomes 195 % 128 = 67.
        predicateState = (predicateStateNext + 97) % 128;
        ICTemplateType templateType = this.templateType;
        predicateStateNext = (predicateState + 97) % 128;
        return templateType;
    }

    public void setTemplateType(ICTemplateType templateType) {
        predicateStateNext = (predicateState + 41) % 128;
        this.templateType = templateType;
        predicateState = (predicateStateNext + 43) % 128;
    }

    public String getTemplateId() {
        int step = predicateState + 29;
        predicateStateNext = step % 128;
        String templateId = this.templateId;
        if (step % 2 == 0) {
            int trap = 50 / 0;
        }
        int step2 = predicateStateNext + 85;
        predicateState = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 99 / 0;
        }
        return templateId;
    }

    public void setTemplateId(String templateId) {
        int step = predicateState + 113;
        predicateStateNext = step % 128;
        this.templateId = templateId;
        if (step % 2 == 0) {
            int trap = 93 / 0;
        }
        int step2 = predicateStateNext + 125;
        predicateState = step2 % 128;
        if (step2 % 2 != 0) {
            int trap = 27 / 0;
        }
    }

    public String getReference() {
        predicateStateNext = (predicateState + 81) % 128;
        String reference = this.reference;
        int step = predicateStateNext + 109;
        predicateState = step % 128;
        if (step % 2 != 0) {
            int trap = 28 / 0;
        }
        return reference;
    }

    void setReference(String reference) {
        predicateState = (predicateStateNext + 69) % 128;
        this.reference = reference;
        int step = predicateState + 53;
        predicateStateNext = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Writes type and id under the keys the constructor reads, so a written attachment can be read
     * back by fromJSON.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject data = super.toJSON();
        Object[] res = new Object[1];
        decode(new int[]{996790799, -1402126767, -1632371676, -404962334, 493137364,
                307370918}, 11 - TextUtils.lastIndexOf("", '0', 0), res);
        // A null templateType makes this line throw NullPointerException.
        data.put(((String) res[0]).intern(), this.templateType.toStringId());
        Object[] res2 = new Object[1];
        decode(new int[]{996790799, -1402126767, -1632371676, -404962334, 536554361,
                1913077645}, 9 - TextUtils.lastIndexOf("", '0', 0, 0), res2);
        data.put(((String) res2[0]).intern(), this.templateId);
        JSONObject nestedData = new JSONObject();
        // Only the reference is conditional; the nested object is added below even when it stays
        // empty.
        if (!TextUtils.isEmpty(this.reference)) {
            int step = predicateStateNext + 45;
            predicateState = step % 128;
            Object[] res3 = new Object[1];
            if (step % 2 != 0) {
                decode(new int[]{996746505, 1881455095, 2131384092, 572923305,
                        -214911832, 212181655}, 17 >>> TextUtils.getOffsetAfter("", 0), res3);
            } else {
                decode(new int[]{996746505, 1881455095, 2131384092, 572923305,
                        -214911832, 212181655}, 9 - TextUtils.getOffsetAfter("", 0), res3);
            }
            nestedData.put(((String) res3[0]).intern(), this.reference);
        }
        // complexToFraction of 0 is 0.0f, so the sign term is 0 and the key length is 7, the same
        // as the constructor's nested key.
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] res4 = new Object[1];
        decode(new int[]{-90873028, -110784031, -960499605,
                1306650492}, 7 + (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)), res4);
        data.put(((String) res4[0]).intern(), nestedData);
        return data;
    }

    /**
     * Returns null for null input instead of throwing; otherwise it defers to the JSON
     * constructor.
     */
    public static ICTemplateAttachment fromJSON(JSONObject attachmentData) {
        int step = predicateState + 29;
        predicateStateNext = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        if (attachmentData != null) {
            return new ICTemplateAttachment(attachmentData);
        }
        predicateState = (predicateStateNext + 31) % 128;
        return null;
    }

    private static int[] keyTable;

    private static int predicateState;

    private static int predicateStateNext;

    private static int decodePredicateState = 0;

    private static int decodePredicateStateNext = 1;

    static {
        // Counters start at 0 and 1, and keyTable is filled here, before any decode call can need
        // it.
        ICTemplateAttachment.predicateState = 0;
        ICTemplateAttachment.predicateStateNext = 1;
        ICTemplateAttachment.initKeyTable();
        ImageFormat.getBitsPerPixel(0);
        Color.red(0);
        ViewConfiguration.getLongPressTimeout();
        SystemClock.uptimeMillis();
        ICTemplateAttachment.predicateStateNext = (ICTemplateAttachment.predicateState + 71) % 128;
    }

    /**
     * 18 words: decode uses keys[0..15] as round keys and keys[16] and keys[17] to whiten the two
     * output halves.
     */
    static void initKeyTable() {
        ICTemplateAttachment.keyTable = new int[]{1485756299,
                1300375039,
                -1487971993,
                1760095860,
                -1532839886,
                -264505892,
                1984229839,
                338523617,
                -1961249394,
                359985700,
                -1073894235,
                -1618289687,
                131678512,
                -1518104992,
                1820224335,
                947145871,
                -1044807916,
                2074803417};
    }

    // Decodes an encrypted string constant and stores it in result[0]
    private static void decode(int[] msg, int byteLen, Object[] result) {
        // cs carries the block index and the left and right halves, and is handed to Round.round
        // in each round.
        CipherState cs = new CipherState();
        char[] tmpChars = new char[4];
        // Two chars come from each input int. byteLen chars are later taken from the front, so
        // byteLen must not exceed msg.length * 2.
        char[] msgChars = new char[msg.length * 2];
        int[] key = keyTable;
        if (key != null) {
            int[] transformedKey = new int[key.length];
            int i = 0;
            while (i < key.length) {
                int step = decodePredicateState + 33;
                decodePredicateStateNext = step % 128;
                transformedKey[i] = Transform.apply(key[i]);
                if (step % 2 == 0) {
                    i <<= 0;
                } else {
                    i++;
                }
            }
            key = transformedKey;
        }
        // The first transformed copy only sets the length of keys; the values copied in come from
        // the second transform of keyTable.
        int[] keys = new int[key.length];
        int[] freshKey = keyTable;
        if (freshKey != null) {
            decodePredicateStateNext = (decodePredicateState + 49) % 128;
            int[] transformedKey = new int[freshKey.length];
            for (int i = 0; i < freshKey.length; i++) {
                transformedKey[i] = Transform.apply(freshKey[i]);
            }
            freshKey = transformedKey;
        }
        // keys is a new array on each call, so expandKeys works on this copy and keyTable is never
        // passed to it.
        System.arraycopy(freshKey, 0, keys, 0, keys.length);
        cs.index = 0;
        // msg is read two ints at a time, and every call here passes an even-length msg.
        while (cs.index < msg.length) {
            tmpChars[0] = (char) (msg[cs.index] >> 16);
            tmpChars[1] = (char) msg[cs.index];
            tmpChars[2] = (char) (msg[cs.index + 1] >> 16);
            tmpChars[3] = (char) msg[cs.index + 1];
            // Splitting into 16-bit chars and joining them again gives back the same int: -1
            // becomes 0xFFFF and 0xFFFF, and 0xFFFF0000 + 0xFFFF wraps to -1.
            cs.left = (tmpChars[0] << 16) + tmpChars[1];
            cs.right = (tmpChars[2] << 16) + tmpChars[3];
            CipherState.expandKeys(keys);
            // substitution block
            int i = 0;
            // In each round the round key is XORed into left, Round.round turns mix(left) into the
            // new right, and the halves swap.
            while (i < 16) {
                int step = decodePredicateState + 45;
                decodePredicateStateNext = step % 128;
                if (step % 2 == 0) {
                    cs.left |= keys[i];
                    int newRight = Round.round(cs, CipherState.mix(cs.left), cs, cs);
                    cs.left = cs.right;
                    cs.right = newRight;
                    i += 21;
                } else {
                    cs.left ^= keys[i];
                    int newRight = Round.round(cs, CipherState.mix(cs.left), cs, cs);
                    cs.left = cs.right;
                    cs.right = newRight;
                    i++;
                }
            }
            // This swap cancels the swap from the last round before keys[16] and keys[17] are
            // XORed into the halves.
            int tmp = cs.left;
            cs.left = cs.right;
            cs.right = tmp;
            cs.right ^= keys[16];
            cs.left ^= keys[17];
            int[] result0 = new int[]{cs.left, cs.right};
            // Unsigned shifts split each half into two chars, written at cs.index * 2; with index
            // 2 they land in chars 4 to 7.
            tmpChars[0] = (char) (cs.left >>> 16);
            tmpChars[1] = (char) cs.left;
            tmpChars[2] = (char) (cs.right >>> 16);
            tmpChars[3] = (char) cs.right;
            CipherState.expandKeys(keys);
            msgChars[(cs.index * 2) + 0] = tmpChars[0];
            msgChars[(cs.index * 2) + 1] = tmpChars[1];
            msgChars[(cs.index * 2) + 2] = tmpChars[2];
            msgChars[(cs.index * 2) + 3] = tmpChars[3];
            Wiper.wipe(cs, cs);
        }
        // Only the first byteLen chars become the string; the rest of the last block's chars are
        // dropped.
        String decoded = new String(msgChars, 0, byteLen);
        int step = decodePredicateState + 115;
        decodePredicateStateNext = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // The caller passes a one-element array, then casts result[0] to String and interns it.
        result[0] = decoded;
    }
}
