/*
 * Holds one messaging topic (id, name, title, group, subscription flag, description and creation
 * date) and converts it to and from org.json objects. Instances come only from fromJSON, which
 * runs the private constructor to read each field by key, while toJSON writes the fields back and
 * toString prefixes that JSON text with a decoded string. Every JSON key is built at run time by
 * decode, which combines the static key with a per-call offset computed from Android framework
 * calls. The getters and most other methods also update two static counters shared by all
 * instances.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.chars.CipherState;
import com.lorrivel.chars.CharDecoder;
import com.scramble.state.Scrambler;
import com.galbevel.connect.core.internal.util.DateConverter;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ICTopic {
    private String id;
    private String name;
    private String title;
    private String group;
    private boolean subscribed;
    private String description;
    private Date createdOn;

    /**
     * Seed read by decode; initKey assigns it from the static initializer, so it is set before any
     * constructor or toJSON call asks decode for a key.
     */
    private static long key;
    /**
     * spinCounter and spinIndex are static, so every instance updates the same pair; each update
     * stores a sum modulo 128, which keeps both values within 0 to 127.
     */
    private static int spinCounter = 0;
    private static int spinIndex = 1;
    /**
     * A second counter pair, touched only inside decode and kept in 0 to 127 the same way.
     */
    private static int decodeCounter = 0;
    private static int decodeIndex = 1;

    static {
        // Runs first in the initializer because decode reads key, and both the constructor and
        // toJSON call decode.
        initKey();
        ViewConfiguration.getScrollBarSize();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.getOffsetAfter("", 0);
        KeyEvent.getMaxKeyCode();
        View.getDefaultSize(0, 0);
        SystemClock.currentThreadTimeMillis();
        TextUtils.indexOf("", "", 0);
        // spinCounter is still 0 here, so step is 93 and spinIndex starts at 93 once the class has
        // loaded.
        int step = spinCounter + 93;
        spinIndex = step % 128;
    }

    /**
     * Each getter copies its field into a local before the later counter updates, so the value
     * returned is the one read on entry.
     */
    public String getId() {
        int step = spinIndex + 83;
        spinCounter = step % 128;
        String id = this.id;
        if (step % 2 != 0) {
            int fault = 51 / 0;
        }
        step = spinCounter + 55;
        spinIndex = step % 128;
        return id;
    }

    public String getName() {
        int step = spinIndex + 53;
        spinCounter = step % 128;
        String name = this.name;
        step = spinIndex + 15;
        spinCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return name;
    }

    public String getTitle() {
        // Worked example: with spinIndex at 93, step is 184 and spinCounter becomes 56, and then
        // 56 + 61 = 117 is stored in spinIndex.
        int step = spinIndex + 91;
        spinCounter = step % 128;
        String title = this.title;
        step = spinCounter + 61;
        spinIndex = step % 128;
        return title;
    }

    public String getGroup() {
        int step = spinCounter + 69;
        spinIndex = step % 128;
        String group = this.group;
        if (step % 2 == 0) {
            int fault = 68 / 0;
        }
        return group;
    }

    public boolean isSubscribed() {
        int step = spinIndex + 55;
        spinCounter = step % 128;
        boolean subscribed = this.subscribed;
        if (step % 2 != 0) {
            int fault = 48 / 0;
        }
        return subscribed;
    }

    public String getDescription() {
        int step = spinIndex + 11;
        spinCounter = step % 128;
        String description = this.description;
        step = spinIndex + 37;
        spinCounter = step % 128;
        return description;
    }

    public Date getCreatedOn() {
        int step = spinCounter + 65;
        spinIndex = step % 128;
        Date createdOn = this.createdOn;
        step = spinIndex + 67;
        spinCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        return createdOn;
    }

    /**
     * optString yields an empty string for a missing key and optBoolean yields false, so a partial
     * object leaves empty strings in the text fields rather than null.
     */
    private ICTopic(JSONObject jsonObject) {
        this.id = jsonObject.optString(decode("", Color.red(0)).intern());
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // The sign of the packed position is mapped to -1, 0 or 1, and subtracting that from -1
        // gives an offset of 0, -1 or -2 for the name key.
        this.name = jsonObject.optString(decode("",
                -1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
        this.title = jsonObject.optString(decode("", KeyEvent.normalizeMetaState(0)).intern());
        this.group = jsonObject.optString(decode("", 1 + TextUtils.lastIndexOf("", '0', 0)).intern());
        this.subscribed = jsonObject.optBoolean(decode("", Gravity.getAbsoluteGravity(0, 0)).intern());
        this.description = jsonObject.optString(decode("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern());
        // The creation date is whatever DateConverter.parse returns for the stored string, which
        // is empty when the key is absent.
        this.createdOn = DateConverter.parse(jsonObject.optString(decode("", View.resolveSizeAndState(0, 0, 0)).intern()));
    }

    /**
     * Text fields that TextUtils.isEmpty reports as null or empty are left out, so the output
     * holds only the keys that have content.
     */
    public JSONObject toJSON() throws JSONException {
        boolean hasDescription = true;
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(this.id)) {
            json.put(decode("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern(), this.id);
        }
        if (!TextUtils.isEmpty(this.name)) {
            int step = spinIndex + 75;
            spinCounter = step % 128;
            json.put(decode("", View.MeasureSpec.getMode(0)).intern(), this.name);
        }
        if (!TextUtils.isEmpty(this.title)) {
            float minVolume = AudioTrack.getMinVolume();
            // The sign of AudioTrack.getMinVolume becomes the offset: 1 if positive, 0 if zero, -1
            // if negative.
            json.put(decode("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), this.title);
        }
        if (!TextUtils.isEmpty(this.group)) {
            json.put(decode("", TextUtils.getTrimmedLength("")).intern(), this.group);
        }
        // The subscription flag is written unconditionally, so every object returned here contains
        // at least this key.
        json.put(decode("", TextUtils.getCapsMode("", 0, 0)).intern(), this.subscribed);
        if (TextUtils.isEmpty(this.description)) {
            hasDescription = false;
        }
        if (hasDescription) {
            json.put(decode("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern(), this.description);
        }
        // The date is written only when present, as the string DateConverter.format makes from it.
        if (this.createdOn != null) {
            int step = spinIndex + 67;
            spinCounter = step % 128;
            // Both branches store the same formatted date; they differ only in deriving the key
            // offset from the touch slop by integer division by 108 or by a right shift of 8.
            if (step % 2 != 0) {
                json.put(decode("", ViewConfiguration.getTouchSlop() / 108).intern(),
                        DateConverter.format(this.createdOn));
            } else {
                json.put(decode("", ViewConfiguration.getTouchSlop() >> 8).intern(),
                        DateConverter.format(this.createdOn));
            }
        }
        return json;
    }

    /**
     * Returns null for null input; any other object is passed to the constructor, which reads each
     * field with optString or optBoolean.
     */
    public static ICTopic fromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            ICTopic topic = new ICTopic(jsonObject);
            int step = spinCounter + 61;
            spinIndex = step % 128;
            return topic;
        }
        int step = spinCounter + 61;
        spinIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        step = spinIndex + 85;
        spinCounter = step % 128;
        return null;
    }

    @Override
    public String toString() {
        String result;
        try {
            // The prefix comes from decode, and the body is the same JSON text that toJSON
            // produces.
            result = decode("", TextUtils.getOffsetBefore("", 0)).intern() + toJSON().toString();
        } catch (JSONException e) {
            // If toJSON throws, the stack trace is printed and a separately decoded string is
            // returned in place of the JSON text.
            e.printStackTrace();
            float complexValue = TypedValue.complexToFloat(0);
            return decode("", complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1).intern();
        }
        int step = spinIndex + 119;
        spinCounter = step % 128;
        if (step % 2 != 0) {
            int fault = 78 / 0;
        }
        return result;
    }

    static void initKey() {
        // Assigns a fixed value, so a later call only restores the key set at class load.
        key = 6827401434536156953L;
    }

    // Decodes an obfuscated string constant using the given offset.
    private static String decode(String secret, int offset) {
        int step = decodeIndex + 9;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        // A null secret is passed on to CipherState.expand as a null array.
        char[] chars = secret != null ? secret.toCharArray() : null;
        CipherState session = new CipherState();
        char[] decoded = CipherState.expand(key ^ 0x4998eac91acce98fL, chars, offset);
        session.position = 4;
        // The loop ends only once Scrambler.advance has moved position to the array length,
        // because nothing else in the body changes position.
        while (session.position < decoded.length) {
            session.shift = session.position - 4;
            // Each character from index 4 on is XORed with one of the first four characters,
            // chosen by position modulo 4, before decodeChar converts it using a shift counted
            // from 0.
            decoded[session.position] = CharDecoder.decodeChar(decoded[session.position] ^ decoded[session.position % 4],
                    session.shift, key);
            Scrambler.advance(session, session);
        }
        // The first four characters serve only as the mask and are dropped, so expand must return
        // at least four characters.
        String decrypted = new String(decoded, 4, decoded.length - 4);
        step = decodeCounter + 63;
        decodeIndex = step % 128;
        return decrypted;
    }
}
