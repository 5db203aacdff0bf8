/*
 * ICInAppNotificationDisplay holds an in-app notification's display type and expandable flag and
 * converts both to and from JSON. Property names come from decode at runtime, keyed by the static
 * cipherKey. The constructor is private, so fromJSON is the only way to build one, and null input
 * gives null. toJSON leaves out a null type and a false flag, and reading the output back gives
 * the same values through the defaults.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.core.Mixer;
import com.lorrivel.core.Sink;
import com.lorrivel.core.StringCursor;
import com.galbevel.connect.core.enums.ICInAppNotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class ICInAppNotificationDisplay {

    /**
     * Starts as None, so a display built without a type property still has a value.
     */
    private ICInAppNotificationType type = ICInAppNotificationType.None;
    private boolean expandable;

    private static long cipherKey;

    static {
        cipherKey = -3085896648579191192L;
    }

    private ICInAppNotificationDisplay(JSONObject json) {
        Object[] typeKey = new Object[1];
        decode("", -1 - MotionEvent.axisFromString(""), typeKey);
        // optString returns an empty string when the property is absent, and fromStringId resolves
        // it.
        setType(ICInAppNotificationType.fromStringId(json.optString(((String) typeKey[0]).intern())));
        Object[] expandableKey = new Object[1];
        decode("", ViewConfiguration.getScrollBarFadeDuration() >> 16, expandableKey);
        // optBoolean gives false when the property is missing or not a boolean.
        setExpandable(json.optBoolean(((String) expandableKey[0]).intern()));
    }

    public ICInAppNotificationType getType() {
        return type;
    }

    private void setType(ICInAppNotificationType type) {
        this.type = type;
    }

    public boolean isExpandable() {
        return expandable;
    }

    private void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public static ICInAppNotificationDisplay fromJSON(JSONObject json) {
        return json != null ? new ICInAppNotificationDisplay(json) : null;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (type != null) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] typeKey = new Object[1];
            // The sign of the packed position maps to an offset of -1 minus the sign: 1 gives -2,
            // 0 gives -1 and -1 gives 0.
            decode("", -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    typeKey);
            json.put(((String) typeKey[0]).intern(), type.toStringId());
        }
        // Only true is written, because a missing property already reads back as false.
        if (expandable) {
            Object[] expandableKey = new Object[1];
            decode("", Drawable.resolveOpacity(0, 0), expandableKey);
            json.put(((String) expandableKey[0]).intern(), expandable);
        }
        return json;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(String data, int offset, Object[] out) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        StringCursor cursor = new StringCursor();
        char[] chars = StringCursor.expand(cipherKey ^ 0x1f6de22887d065d6L, dataChars, offset);
        // The first four chars of the expanded array act as key chars, so decoding starts after
        // them and they are dropped from the output.
        cursor.position = 4;
        while (cursor.position < chars.length) {
            cursor.index = cursor.position - 4;
            // At position 5 this XORs with chars[1], and index 1 goes to the mixer.
            chars[cursor.position] = Mixer.mix(chars[cursor.position] ^ chars[cursor.position % 4],
                    cursor.index, cipherKey);
            // The loop ends only once this call has moved position to chars.length.
            Sink.advance(cursor, cursor);
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }
}
