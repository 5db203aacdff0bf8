/*
 * Holds a generic template attachment made of a list of ICGenericTemplateElement objects and a
 * reference string, and moves it between JSON and Android Parcels. The JSON constructor and toJSON
 * read and write the elements under a nested object whose key names come from decode, which runs a
 * 16-round two-char block cipher keyed by the static keyPart fields that initKeys fills in the
 * static initializer. Parcel writing and reading must keep the same order, elements first and then
 * reference. Most methods also step the shared static counters flowState and flowSeed modulo 128
 * and branch on their parity.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.decoder.support.DecodeCursor;
import com.galbevel.connect.core.internal.cipher.CipherRound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.internal.c.values;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICGenericTemplateAttachment extends ICTemplateAttachment {
    /**
     * Created non-null so that the Parcel constructor can readList straight into it and the JSON
     * constructor can add to it before anything is assigned.
     */
    private List<ICGenericTemplateElement> elements = new ArrayList<>();

    private String reference;
    /**
     * The four key chars are static and set only by initKeys, so every decode call in the class
     * uses the same key.
     */
    private static char keyPart1;
    private static char keyPart3;
    private static char keyPart0;
    private static char keyPart2;
    /**
     * flowState and flowSeed are static and shared by all instances, so each call on any instance
     * changes the values the next call starts from.
     */
    private static int flowState;
    private static int flowSeed;
    private static int decodeState = 0;
    private static int decodeSeed = 1;
    public static final Parcelable.Creator<ICGenericTemplateAttachment> CREATOR;

    static {
        flowState = 0;
        flowSeed = 1;
        // initKeys runs before CREATOR exists, so the keys are in place before any instance can be
        // built and decode called.
        initKeys();
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getDoubleTapTimeout();
        KeyEvent.getMaxKeyCode();
        CREATOR = new Parcelable.Creator<ICGenericTemplateAttachment>() {
            @Override
            public ICGenericTemplateAttachment createFromParcel(Parcel parcel) {
                return new ICGenericTemplateAttachment(parcel);
            }

            @Override
            public ICGenericTemplateAttachment[] newArray(int size) {
                return new ICGenericTemplateAttachment[size];
            }
        };
        // For example, flowState 0 gives step 89, so flowSeed becomes 89.
        int step = flowState + 89;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
    }

    @Override
    public String getReference() {
        int zero = 2 % 2;
        int step = flowState + 69;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        String reference = this.reference;
        int tail = flowState + 91;
        flowSeed = tail % 128;
        if (tail % 2 == 0) {}
        return reference;
    }

    @Override
    final void setReference(String reference) {
        int zero = 2 % 2;
        int step = flowState + 1;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        this.reference = reference;
        int tail = flowState + 33;
        flowSeed = tail % 128;
        if (tail % 2 == 0) {}
    }

    public List<ICGenericTemplateElement> getElements() {
        int zero = 2 % 2;
        int step = flowSeed + 111;
        flowState = step % 128;
        // Returns the live list rather than a copy, so a caller's changes alter what toJSON and
        // writeToParcel emit.
        List<ICGenericTemplateElement> list = this.elements;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        int tail = flowState + 77;
        flowSeed = tail % 128;
        if (tail % 2 == 0) {
            ((Object) null).hashCode();
        }
        return list;
    }

    public void setElements(List<ICGenericTemplateElement> list) {
        int zero = 2 % 2;
        int step = flowState + 51;
        flowSeed = step % 128;
        if (step % 2 == 0) {}
        // Stores the caller's list itself, so it replaces the list the constructors filled and
        // later changes to it are visible here.
        this.elements = list;
        int tail = flowSeed + 69;
        flowState = tail % 128;
        if (tail % 2 != 0) {
            int fault = 82 / 0;
        }
    }


    public ICGenericTemplateAttachment() {
    }

    protected ICGenericTemplateAttachment(Parcel parcel) {
        // Reads elements before reference, matching the order writeToParcel writes them. readList
        // appends to the existing empty list.
        parcel.readList(this.elements, ICFormField.class.getClassLoader());
        this.reference = parcel.readString();
    }

    public ICGenericTemplateAttachment(JSONObject source) {
        super(source);
        // The length of (0,0) is 0, so the sign term is 0 and the key length is 7.
        float length = PointF.length(0.0f, 0.0f);
        Object[] firstKey = new Object[1];
        decode("", 7 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1), firstKey);
        // Only the nested object under this key is read, so a source without it leaves elements
        // empty and reference null.
        JSONObject nested = source.optJSONObject(((String) firstKey[0]).intern());
        if (nested != null) {
            Object[] secondKey = new Object[1];
            // getAbsoluteGravity(0, 0) yields 0 here, so the key is decoded to 8 chars.
            decode("", 8 + Gravity.getAbsoluteGravity(0, 0), secondKey);
            JSONArray array = nested.optJSONArray(((String) secondKey[0]).intern());
            int count;
            // An absent or empty array adds nothing. Each index is passed to
            // ICGenericTemplateElement.fromJSON, including any entry that optJSONObject returns as
            // null.
            if (array != null && (count = array.length()) > 0) {
                for (int i = 0; i < count; i++) {
                    this.elements.add(ICGenericTemplateElement.fromJSON(array.optJSONObject(i)));
                }
                setElements(this.elements);
            }
            Object[] thirdKey = new Object[1];
            decode("", 8 - (byte) KeyEvent.getModifierMetaStateMask(), thirdKey);
            // optString gives an empty string, not null, when the key is missing, so a nested
            // object without it sets reference to "".
            setReference(nested.optString(((String) thirdKey[0]).intern()));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int zero = 2 % 2;
        JSONObject json = super.toJSON();
        // When the list is null or empty, nothing is added and the JSON from super.toJSON is
        // returned unchanged.
        if (this.elements != null && this.elements.size() > 0) {
            JSONArray array = new JSONArray();
            Iterator<ICGenericTemplateElement> it = this.elements.iterator();
            while (it.hasNext()) {
                ICGenericTemplateElement next = it.next();
                // Null elements are skipped, so the array can be shorter than the list.
                if (next != null) {
                    int step = flowSeed + 77;
                    flowState = step % 128;
                    if (step % 2 != 0) {}
                    array.put(next.toJSON());
                }
            }
            Object[] firstKey = new Object[1];
            decode("", 7 + (ViewConfiguration.getScrollBarSize() >> 8), firstKey);
            // Reuses a nested object that super.toJSON may already have produced, so its other
            // fields are kept when the element array is added.
            JSONObject nested = json.optJSONObject(((String) firstKey[0]).intern());
            if (nested == null) {
                nested = new JSONObject();
            }
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] secondKey = new Object[1];
            // Thread CPU time is not negative, so the sign term is 1 and the key length is 9 - 1 =
            // 8, the same length the constructor uses for the element array key.
            decode("", 9 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), secondKey);
            nested.put(((String) secondKey[0]).intern(), array);
            Object[] thirdKey = new Object[1];
            // getOffsetBefore("", 0) yields 0, so this key has length 7 like the outer key in the
            // constructor, which lets a round trip find the nested object again.
            decode("", 7 + TextUtils.getOffsetBefore("", 0), thirdKey);
            json.put(((String) thirdKey[0]).intern(), nested);
        }
        int tail = flowSeed + 109;
        flowState = tail % 128;
        if (tail % 2 != 0) {
            int fault = 34 / 0;
        }
        return json;
    }

    public static ICGenericTemplateAttachment fromJSON(JSONObject json) {
        int zero = 2 % 2;
        int step = flowSeed + 55;
        flowState = step % 128;
        if (step % 2 != 0) {}
        // A null input gives null instead of an instance.
        if (json == null) {
            return null;
        }
        ICGenericTemplateAttachment attachment = new ICGenericTemplateAttachment(json);
        int tail = flowState + 73;
        flowSeed = tail % 128;
        if (tail % 2 == 0) {}
        return attachment;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        int zero = 2 % 2;
        int step = flowSeed + 19;
        flowState = step % 128;
        if (step % 2 == 0) {
            // Writes the element list before reference, the order the Parcel constructor reads
            // them in.
            parcel.writeList(this.elements);
        } else {
            List[] lists = new List[0];
            lists[1] = this.elements;
            parcel.writeList(Arrays.asList(lists));
        }
        parcel.writeString(this.reference);
        int tail = flowState + 121;
        flowSeed = tail % 128;
        if (tail % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public int describeContents() {
        int zero = 2 % 2;
        int step = flowState + 121;
        flowSeed = step % 128;
        // Zero means the Parcel holds no file descriptors.
        int contents = 0;
        int tail = flowSeed + 99;
        flowState = tail % 128;
        if (tail % 2 != 0) {}
        return contents;
    }

    static void initKeys() {
        keyPart0 = '\u92e6';
        keyPart1 = '\u7bed';
        keyPart2 = '\uf78b';
        keyPart3 = '\u0bcb';
    }

    // Decodes an obfuscated string two chars at a time and stores it in out[0].
    private static void decode(String str, int length, Object[] out) {
        // Any non-null input is turned into a char array. Each pass of the loop below reads two
        // chars from it.
        Object source = str;
        Object[] result = out;
        int zero = 2 % 2;
        if (source != null) {
            int step = decodeSeed + 99;
            decodeState = step % 128;
            if (step % 2 != 0) {}
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        int outputLength = length;
        DecodeCursor cursor = new DecodeCursor();
        char[] decoded = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < chars.length) {
            int step = decodeState + 79;
            decodeSeed = step % 128;
            int sum;
            int round;
            if (step % 2 == 0) {
                block[0] = chars[cursor.position];
                block[0] = chars[cursor.position + 1];
                // The round sum starts at 58224 and drops by 40503 after each round, so every
                // round mixes with a different constant.
                sum = 58224;
                round = 1;
            } else {
                block[0] = chars[cursor.position];
                block[1] = chars[cursor.position + 1];
                sum = 58224;
                round = 0;
            }
            // Each round first updates block[1] from block[0] with keyPart0 and keyPart2, then
            // updates block[0] from the new block[1] with keyPart1 and keyPart3. The second update
            // therefore depends on the first.
            while (round < 16) {
                int roundStep = decodeSeed + 101;
                decodeState = roundStep % 128;
                if (roundStep % 2 != 0) {}
                block[1] = CipherRound.mix(block[1],
                        block[0] + sum ^ (block[0] << 4) + (char) (int) (keyPart0 ^ 0x9d87cbd01f32b610L),
                        block[0] >>> 5, keyPart2);
                block[0] = CipherRound.mix(block[0],
                        block[1] + sum ^ (block[1] << 4) + (char) (int) (keyPart1 ^ 0x9d87cbd01f32b610L),
                        block[1] >>> 5, keyPart3);
                sum -= 40503;
                round++;
                int roundZero = 2 % 2;
            }
            // The decoded pair goes back to the same two positions it was read from, so output
            // chars line up with input chars.
            decoded[cursor.position] = block[0];
            decoded[cursor.position + 1] = block[1];
            values.b(cursor, cursor);
        }
        // Only the first length chars are kept. For example, eight decoded chars with length 7
        // drop the last char, so the caller's length argument sets the key's exact size.
        String text = new String(decoded, 0, outputLength);
        int tail = decodeState + 83;
        decodeSeed = tail % 128;
        if (tail % 2 == 0) {
            int fault = ((Object[]) null).length;
        }
        result[0] = text;
    }

}
