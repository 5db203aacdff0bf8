/*
 * Holds a quick-reply payload, a reference string plus an array of ICButton values, built from a
 * JSONObject and written back out by toJSON. The constructor and toJSON get their JSON key names
 * at run time from decodeString, with arguments that mix fixed constants with platform query
 * results, so both sides must produce the same key for a round trip to keep the data. Each button
 * is parsed through ICButton.fromJSON and serialized through ICButton.toJSON. fromJSON returns
 * null for a null object instead of building an instance.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.support.steps.CipherStepper;
import com.lorrivel.state.CipherState;

import org.eclipse.paho.client.mqttv3.ICConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICQuickReplyData {

    private String reference;
    private ICButton[] buttons;
    /**
     * Shared by every decodeString call and passed with each char to ICConfig.k.
     */
    private static int cipherKey = -1910055794;

    public ICQuickReplyData(JSONObject jsonObject) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] referenceKey;
        decodeString(9 + Color.red(0), true, 240 - (ViewConfiguration.getLongPressTimeout() >> 16),
                6 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), "", referenceKey = new Object[1]);
        setReference(jsonObject.optString(((String) referenceKey[0]).intern()));
        Object[] buttonsKey;
        decodeString(7 + TextUtils.getOffsetBefore("", 0), false, 247 + (ViewConfiguration.getFadingEdgeLength() >> 16),
                5 + (ViewConfiguration.getScrollBarSize() >> 8), "", buttonsKey = new Object[1]);
        JSONArray jsonArray = jsonObject.optJSONArray(((String) buttonsKey[0]).intern());
        // Buttons stay null, not an empty array, when the key is absent, is not an array, or holds
        // no elements, so callers of getButtons must allow null.
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                ICButton[] buttons = new ICButton[length];
                for (int i = 0; i < length; i++) {
                    // optJSONObject yields null for an element that is not an object, and that
                    // null is handed on to ICButton.fromJSON.
                    buttons[i] = ICButton.fromJSON(jsonArray.optJSONObject(i));
                }
                setButtons(buttons);
            }
        }
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public ICButton[] getButtons() {
        return buttons;
    }

    private void setButtons(ICButton[] buttons) {
        this.buttons = buttons;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();
        Object[] referenceKey;
        decodeString(9 + (ViewConfiguration.getEdgeSlop() >> 16), true, 240 - TextUtils.getOffsetAfter("", 0),
                5 - Drawable.resolveOpacity(0, 0), "", referenceKey = new Object[1]);
        // With Android's JSONObject, putting a null value removes the key, so a null reference is
        // left out of the output.
        jObject.put(((String) referenceKey[0]).intern(), reference);

        if (buttons != null && buttons.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (ICButton button : buttons) {
                // Null slots are skipped, so the written array can be shorter than buttons.
                if (button != null) jsonArray.put(button.toJSON());
            }
            float minVolume = AudioTrack.getMinVolume();
            Object[] buttonsKey;
            decodeString(7 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), false,
                    248 + MotionEvent.axisFromString(""),
                    5 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", buttonsKey = new Object[1]);
            // The key is written whenever buttons has at least one slot, even if every slot was
            // null and the array is empty.
            jObject.put(((String) buttonsKey[0]).intern(), jsonArray);
        }
        return jObject;
    }

    public static ICQuickReplyData fromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            ICQuickReplyData quickReplyData = new ICQuickReplyData(jsonObject);
            return quickReplyData;
        } else {
            return null;
        }
    }

    /**
     * Decodes an obfuscated string: shifts and unmasks each char, rotates the result
     * and optionally reverses it. The decoded string is stored in out[0].
     */
    private static void decodeString(int length, boolean reverse, int shift, int rotation, String encoded, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] decoded = new char[length];
        state.index = 0;
        // Each char is shifted by adding shift, then passed through ICConfig.k with cipherKey; the
        // loop ends only once CipherStepper.advance has moved state.index up to length.
        while (state.index < length) {
            state.current = source[state.index];
            decoded[state.index] = (char) (shift + state.current);
            int position = state.index;
            decoded[position] = ICConfig.k(decoded[position], cipherKey);
            CipherStepper.advance(state, state);
        }
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab", the first two chars moving to the end; the copy is needed because source
            // and destination would overlap.
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so the example above ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = decoded[length - state.index - 1];
                CipherStepper.advance(state, state);
            }
            decoded = reversed;
        }
        out[0] = new String(decoded);
    }
}
