/*
 * Holds one topic (id, name, title, group, subscription flag, description and creation date) and
 * converts it to and from a JSONObject. The static factory wraps the private constructor, which
 * reads each field with opt lookups, so a missing key gives a default instead of an exception.
 * toJSON writes the fields back, skipping empty strings and a null date. Every JSON key, and each
 * string toString returns, is produced at call time by the private decrypt routine. That routine
 * depends on the four static key chars, which the static initializer sets when the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.CharDecodeState;
import com.lorrivel.support.CipherStep;
import com.galbevel.connect.core.internal.crypto.tea.CipherMath;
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
     * The four key chars are shared by all instances and read only inside decrypt. They get their
     * values in initKeys, so decrypt must not run before that.
     */
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;

    static {
        // Runs once on class load, so any constructor, toJSON or toString call already sees the
        // assigned keys.
        initKeys();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getDescription() {
        return description;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * optString gives an empty string and optBoolean gives false for an absent key, so a sparse
     * JSON object still yields a usable instance.
     */
    private ICTopic(JSONObject json) {
        Object[] idKey = new Object[1];
        decrypt("", 1 - MotionEvent.axisFromString(""), idKey);
        id = json.optString(((String) idKey[0]).intern());
        Object[] nameKey = new Object[1];
        decrypt("", 4 - View.MeasureSpec.getMode(0), nameKey);
        name = json.optString(((String) nameKey[0]).intern());
        Object[] titleKey = new Object[1];
        decrypt("", 3 - TextUtils.getCapsMode("", 0, 0), titleKey);
        title = json.optString(((String) titleKey[0]).intern());
        Object[] groupKey = new Object[1];
        decrypt("", 11 - (ViewConfiguration.getFadingEdgeLength() >> 16), groupKey);
        group = json.optString(((String) groupKey[0]).intern());
        Object[] subscribedKey = new Object[1];
        decrypt("", 10 - KeyEvent.normalizeMetaState(0), subscribedKey);
        subscribed = json.optBoolean(((String) subscribedKey[0]).intern());
        // The nested comparison maps this float to -1, 0 or 1; that value is subtracted from 11 to
        // form the length passed to decrypt.
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] descriptionKey = new Object[1];
        decrypt("", 11 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), descriptionKey);
        description = json.optString(((String) descriptionKey[0]).intern());
        Object[] createdOnKey = new Object[1];
        decrypt("", 10 - Color.alpha(0), createdOnKey);
        createdOn = DateConverter.parseDate(json.optString(((String) createdOnKey[0]).intern()));
    }

    /**
     * Empty strings and a null date are left out of the output, so reading it back through
     * fromJSON sets those fields from optString defaults.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        if (!TextUtils.isEmpty(id)) {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] key = new Object[1];
            decrypt("", 1 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), key);
            obj.put(((String) key[0]).intern(), id);
        }
        if (!TextUtils.isEmpty(name)) {
            Object[] key = new Object[1];
            decrypt("", 4 + TextUtils.indexOf("", "", 0, 0), key);
            obj.put(((String) key[0]).intern(), name);
        }
        if (!TextUtils.isEmpty(title)) {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            Object[] key = new Object[1];
            decrypt("", 3 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), key);
            obj.put(((String) key[0]).intern(), title);
        }
        if (!TextUtils.isEmpty(group)) {
            Object[] key = new Object[1];
            decrypt("", 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), key);
            obj.put(((String) key[0]).intern(), group);
        }
        // The flag is written unconditionally, so false appears in the output too.
        Object[] subscribedKey = new Object[1];
        decrypt("", 10 + TextUtils.getOffsetBefore("", 0), subscribedKey);
        obj.put(((String) subscribedKey[0]).intern(), subscribed);
        if (!TextUtils.isEmpty(description)) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] key = new Object[1];
            decrypt("", 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), key);
            obj.put(((String) key[0]).intern(), description);
        }
        if (createdOn != null) {
            Object[] key = new Object[1];
            decrypt("", 9 - TextUtils.indexOf("", '0'), key);
            obj.put(((String) key[0]).intern(), DateConverter.formatDate(createdOn));
        }
        return obj;
    }

    /**
     * A null argument returns null rather than throwing, so callers must check the result.
     */
    public static ICTopic fromJSON(JSONObject jsonString) {
        ICTopic result = null;
        if (jsonString != null) {
            result = new ICTopic(jsonString);
        }
        return result;
    }

    @Override
    public String toString() {
        // The returned text is a decoded prefix followed by the JSON text. If toJSON throws, the
        // stack trace is printed and a second decoded string is returned instead.
        try {
            Object[] prefix = new Object[1];
            decrypt("", 7 + (ViewConfiguration.getFadingEdgeLength() >> 16), prefix);
            return ((String) prefix[0]).intern() + toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object[] fallback = new Object[1];
        decrypt("", 9 - Color.blue(0), fallback);
        return ((String) fallback[0]).intern();
    }

    /**
     * Package-visible and callable again; it only reassigns the same four constants.
     */
    static void initKeys() {
        keyThree = '\ubb82';
        keyOne = '\u9c50';
        keyFour = '\u44f8';
        keyTwo = '\uee14';
    }

    // Decodes an obfuscated string two chars at a time; the first length chars of the result go to out[0].
    private static void decrypt(String encoded, int length, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CharDecodeState state = new CharDecodeState();
        // The output buffer is sized to the input, so length must not exceed the encoded length or
        // the String constructor throws.
        char[] result = new char[chars.length];
        state.position = 0;
        char[] block = new char[2];
        // Each pass reads a pair of chars, so an odd-length input would read past the array end.
        while (state.position < chars.length) {
            block[0] = chars[state.position];
            block[1] = chars[state.position + 1];
            // The sum starts at 58224 and drops by 40503 each round; after the first round it is
            // 17721. It runs 16 rounds per pair.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                // The second char is updated from the first, then the first from the new second.
                // Swapping these two statements changes every result.
                block[1] = CipherMath.mix(block[1],
                        block[0] + sum
                        ^ (block[0] << 4) + (char) (int) (keyThree ^ 0x7f7f75bd9c684c1dL),
                        block[0] >>> 5, keyFour);
                block[0] = CipherMath.mix(block[0],
                        block[1] + sum ^ (block[1] << 4)
                        + (char) (int) (keyOne ^ 0x7f7f75bd9c684c1dL),
                        block[1] >>> 5, keyTwo);
                sum -= 40503;
            }
            result[state.position] = block[0];
            result[state.position + 1] = block[1];
            // The loop ends only because this call moves state.position forward past the pair just
            // written.
            CipherStep.advance(state, state);
        }
        // Only the first length decoded chars form the returned string.
        out[0] = new String(result, 0, length);
    }
}
