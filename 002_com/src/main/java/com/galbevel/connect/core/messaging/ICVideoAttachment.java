/*
 * Video attachment model that adds a duration and a preview bitmap to the fields handled by
 * ICMediaAttachment. The JSON constructor reads these two fields, and toJSON writes them, under
 * key names that decodeString builds at call time from its arguments and decodeKey. The static
 * initializer therefore has to set decodeKey before any instance is parsed or serialized. The
 * preview bitmap crosses the JSON boundary as a string through BitmapCodec.decode and encode. The
 * accessors also advance the shared static counter pair while they read or store their field.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.util.BitmapCodec;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class ICVideoAttachment extends ICMediaAttachment {
    private long duration;
    private Bitmap previewImage;
    /**
     * Second input, with each shifted char, to the per-character transform in decodeString; only
     * initDecodeKey assigns it, and the static initializer calls that.
     */
    private static int decodeKey;
    // Flow counters: evenCounter always holds an even value and oddCounter an odd one,
    // so the branches that throw below are never taken.
    private static int evenCounter;
    private static int oddCounter;
    /**
     * A separate counter pair used only inside decodeString; its parity picks which branch each
     * reversal step takes.
     */
    private static int decodeEvenCounter = 0;
    private static int decodeOddCounter = 1;

    static {
        evenCounter = 0;
        oddCounter = 1;
        // Runs first, so decodeKey already holds its value when a constructor or toJSON reaches
        // decodeString.
        initDecodeKey();
        // The results of these platform calls are discarded; only the calls themselves run.
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.resolveSize(0, 0);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.getTrimmedLength("");
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.elapsedRealtimeNanos();
        SystemClock.currentThreadTimeMillis();
        View.MeasureSpec.getSize(0);
        int next = evenCounter + 57;
        oddCounter = next % 128;
    }

    public long getDuration() {
        int next = evenCounter + 29;
        oddCounter = next % 128;
        long duration = this.duration;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return duration;
    }

    public void setDuration(long duration) {
        int next = oddCounter + 49;
        evenCounter = next % 128;
        this.duration = duration;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public Bitmap getPreviewImage() {
        int next = evenCounter + 43;
        oddCounter = next % 128;
        Bitmap bitmap = previewImage;
        if (next % 2 == 0) {
            int crash = 13 / 0;
        }
        int after = oddCounter + 83;
        evenCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
        }
        return bitmap;
    }

    public void setPreviewImage(Bitmap previewImage) {
        int next = oddCounter + 31;
        evenCounter = next % 128;
        this.previewImage = previewImage;
        int after = oddCounter + 57;
        evenCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public ICVideoAttachment() {
    }

    /**
     * super(json) reads the inherited fields first; duration and preview are then read under keys
     * built by decodeString. A missing duration key gives optLong's default of 0.
     */
    public ICVideoAttachment(JSONObject json) {
        super(json);
        // getMirror('0') returns '0' (48), so the offset is 191, and a positive scroll friction
        // makes the rotation 5. With reverse true and length 8, these are the same arguments
        // toJSON passes for the duration key.
        int durationKeyOffset = 239 - AndroidCharacter.getMirror('0');
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] durationKey = new Object[1];
        decodeString(durationKeyOffset, "",
                4 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), true, 8 + Color.blue(0),
                durationKey);
        this.setDuration(json.optLong(((String) durationKey[0]).intern()));
        Object[] previewKey = new Object[1];
        // getDeadChar(0, 0), getAbsoluteGravity(0, 0) and getDefaultSize(0, 0) each yield 0. That
        // gives offset 193, rotation 1, no reversal and length 7, the same arguments toJSON uses
        // for the preview key.
        decodeString(193 + KeyEvent.getDeadChar(0, 0), "",
                1 - Gravity.getAbsoluteGravity(0, 0), false, 7 + View.getDefaultSize(0, 0), previewKey);
        // When the key is absent, optString returns its default, and that value goes straight to
        // BitmapCodec.decode.
        this.setPreviewImage(BitmapCodec.decode(json.optString(((String) previewKey[0]).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        Object[] durationKey = new Object[1];
        // Both Android calls return 0 for these inputs, and the edge slop shifted right 16 bits is
        // 0. This reproduces the constructor's duration-key arguments: offset 191, rotation 5,
        // reverse, length 8.
        decodeString(191 + ExpandableListView.getPackedPositionGroup(0L), "",
                5 - (ViewConfiguration.getEdgeSlop() >> 16), true, 8 + View.MeasureSpec.makeMeasureSpec(0, 0),
                durationKey);
        jsonObject.put(((String) durationKey[0]).intern(), this.duration);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive on a running device, so the offset is 193.
        // getPackedPositionChild(0L) is -1 for a group position, which makes the rotation 1. A
        // positive nanosecond clock makes the length 7, matching the constructor's preview key.
        int previewKeyOffset = 194 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        int previewKeyRotation = -ExpandableListView.getPackedPositionChild(0L);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] previewKey = new Object[1];
        decodeString(previewKeyOffset, "", previewKeyRotation, false,
                6 + (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), previewKey);
        String previewName = ((String) previewKey[0]).intern();
        String encodedPreview;
        // A null preview is put as null, and org.json removes the key for a null value, so the
        // output simply lacks the preview entry.
        if (this.previewImage == null) {
            encodedPreview = null;
        } else {
            int next = oddCounter + 35;
            evenCounter = next % 128;
            encodedPreview = BitmapCodec.encode(this.previewImage);
            if (next % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        jsonObject.put(previewName, encodedPreview);
        int after = evenCounter + 43;
        oddCounter = after % 128;
        return jsonObject;
    }

    /**
     * A null object returns null instead of reaching the JSON constructor.
     */
    public static ICVideoAttachment fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            int next = evenCounter + 111;
            oddCounter = next % 128;
            int after = evenCounter + 15;
            oddCounter = after % 128;
            return null;
        }
        return new ICVideoAttachment(jsonObject);
    }

    static void initDecodeKey() {
        decodeKey = -1893240928;
    }

    // Decodes an obfuscated string: shifts and transforms each char, optionally rotates
    // and reverses the result, and stores it in result[0].
    private static void decodeString(int charOffset, String encoded, int rotation, boolean reverse, int length,
            Object[] result) {
        Object source = encoded;
        if (source != null) {
            int next = decodeOddCounter + 53;
            decodeEvenCounter = next % 128;
            source = ((String) source).toCharArray();
            if (next % 2 != 0) {
                int crash = 60 / 0;
            }
        }
        char[] chars = (char[]) source;
        DecodeState state = new DecodeState();
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.currentChar = chars[state.index];
            // Each output char is the input char plus charOffset, and that sum is then transformed
            // again together with decodeKey.
            decoded[state.index] = (char) (charOffset + state.currentChar);
            int index = state.index;
            decoded[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(decoded[index], decodeKey);
            ICConfig.l(state, state);
        }
        // Left-rotates the buffer by rotation positions; with length 5 and rotation 2, "abcde"
        // becomes "cdeab". The copy is needed because source and target would overlap. A rotation
        // larger than length makes arraycopy throw.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
            int next = decodeOddCounter + 33;
            decodeEvenCounter = next % 128;
        }
        // Builds the buffer back to front, so "cdeab" becomes "baedc". The counter parity selects
        // the branch for each step.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                int next = decodeEvenCounter + 15;
                decodeOddCounter = next % 128;
                if (next % 2 == 0) {
                    reversed[state.index] = decoded[(length << state.index) * 0];
                } else {
                    reversed[state.index] = decoded[length - state.index - 1];
                }
                ICConfig.l(state, state);
            }
            decoded = reversed;
        }
        // The caller reads the result from slot 0 of the array it passed in.
        result[0] = new String(decoded);
    }
}
