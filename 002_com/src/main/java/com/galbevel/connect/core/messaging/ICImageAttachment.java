/*
 * Holds an optional preview bitmap for a media attachment and moves it to and from JSON. The base
 * class handles its own fields first. The bitmap is stored as a string produced by BitmapCodec,
 * under a key that transform rebuilds at run time from encoded characters. Every public method
 * also steps the static counters indexA and indexB modulo 128.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.alvilin.cipher.CipherState;
import com.galbevel.connect.core.internal.keystore.BitmapCodec;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a single field to ICMediaAttachment; everything else in the JSON comes from the base class.
 */
public class ICImageAttachment extends ICMediaAttachment {
    /**
     * May be null; toJSON then passes null instead of encoding.
     */
    private Bitmap previewImage;
    /**
     * Set once by initSeed from the static block and fed into every character step of transform,
     * so initSeed must run before any key is rebuilt.
     */
    private static int seedA;
    private static int indexB;
    private static int indexA;
    /**
     * cursorA and cursorB are touched only inside transform; the modulo 128 keeps them in 0..127.
     */
    private static int cursorA = 0;
    private static int cursorB = 1;

    static {
        indexB = 0;
        indexA = 1;
        initSeed();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getScrollFriction();
        ImageFormat.getBitsPerPixel(0);
        int i = indexA + 1;
        indexB = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public Bitmap getPreviewImage() {
        int i = indexA + 29;
        indexB = i % 128;
        Bitmap bitmap = this.previewImage;
        int i2 = indexA + 15;
        indexB = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
        return bitmap;
    }

    public void setPreviewImage(Bitmap bitmap) {
        int i = indexB + 45;
        indexA = i % 128;
        this.previewImage = bitmap;
        int i2 = indexA + 91;
        indexB = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public ICImageAttachment() {
    }

    /**
     * The base constructor reads its fields first; then the preview key is rebuilt and its string
     * value is decoded into a bitmap. optString yields an empty string when the key is missing.
     */
    public ICImageAttachment(JSONObject jSONObject) {
        super(jSONObject);
        Object[] objArr = new Object[1];
        transform(145 + (ViewConfiguration.getJumpTapTimeout() >> 16), "",
                6 + TextUtils.indexOf("", '0', 0, 0), false,
                7 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr);
        setPreviewImage(BitmapCodec.decodeBitmap(jSONObject.optString(((String) objArr[0]).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int i = indexB + 63;
        indexA = i % 128;
        JSONObject json = super.toJSON();
        Object[] objArr = new Object[1];
        transform(144 - TextUtils.lastIndexOf("", '0', 0), "",
                5 - (android.os.Process.getThreadPriority(0) + 20 >> 6), false,
                7 + (ViewConfiguration.getWindowTouchSlop() >> 8), objArr);
        String intern = ((String) objArr[0]).intern();
        String str;
        // Only a present bitmap is encoded. With null, org.json's put removes the key, so no
        // preview entry is written.
        if (this.previewImage != null) {
            str = BitmapCodec.encodeBitmap(this.previewImage);
            int i2 = indexB + 35;
            indexA = i2 % 128;
        } else {
            str = null;
        }
        json.put(intern, str);
        return json;
    }

    /**
     * A null input returns null rather than throwing.
     */
    public static ICImageAttachment fromJSON(JSONObject jSONObject) {
        int i = indexA + 95;
        indexB = i % 128;
        if (jSONObject == null) {
            int i2 = indexA + 17;
            indexB = i2 % 128;
            return null;
        }
        return new ICImageAttachment(jSONObject);
    }

    static void initSeed() {
        seedA = -1893240880;
    }

    /**
     * Rebuilds a string constant from its encoded characters; the result is stored in {@code out[0]}.
     */
    private static void transform(int offset, String str, int rotation, boolean reverse, int length, Object[] out) {
        int i = cursorA + 5;
        cursorB = i % 128;
        // With a null str, cArr stays null, so the loop below may only run when length is 0.
        // Otherwise length must not exceed str's length.
        char[] cArr = null;
        if (str != null) {
            cArr = str.toCharArray();
        }
        CipherState state = new CipherState();
        char[] cArr2 = new char[length];
        state.index = 0;
        // Each output character is the input character plus offset, then passed through
        // getEnvironment.o with seedA. The loop ends only when ICConfig.l moves state.index up to
        // length.
        while (state.index < length) {
            state.current = cArr[state.index];
            cArr2[state.index] = (char) (offset + state.current);
            int index = state.index;
            cArr2[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(cArr2[index], seedA);
            ICConfig.l(state, state);
        }
        // Rotates left by shift, which must not exceed length. For example, "abcde" with shift 2
        // becomes "cdeab": the first two chars go to positions 3–4 and the rest to 0–2.
        if (rotation > 0) {
            state.shift = rotation;
            char[] cArr3 = new char[length];
            System.arraycopy(cArr2, 0, cArr3, 0, length);
            System.arraycopy(cArr3, 0, cArr2, length - state.shift, state.shift);
            System.arraycopy(cArr3, state.shift, cArr2, 0, length - state.shift);
            int i2 = cursorB + 13;
            cursorA = i2 % 128;
        }
        // Reverses the result, so "abc" becomes "cba"; this runs after any rotation.
        if (reverse) {
            int i3 = cursorA + 31;
            cursorB = i3 % 128;
            char[] cArr4 = new char[length];
            state.index = 0;
            while (state.index < length) {
                cArr4[state.index] = cArr2[length - state.index - 1];
                ICConfig.l(state, state);
            }
            cArr2 = cArr4;
        }
        out[0] = new String(cArr2);
    }
}
