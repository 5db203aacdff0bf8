/*
 * Holds a video attachment: it adds a duration and a preview bitmap to the media attachment fields
 * and moves both to and from JSON. No JSON key name is a literal; decodeString builds each one
 * from the static keyChars and keyLong, which the static initializer sets through initKeys before
 * any constructor or toJSON runs. The JSON constructor reads its fields after super has read the
 * inherited ones, and toJSON adds to the object that super.toJSON returns.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;

import com.lorrivel.util.ClientKeyHelper;
import com.decoder.state.IndexHolder;
import com.galbevel.connect.core.internal.encoding.EnvironmentDecoder;
import com.galbevel.connect.core.internal.util.ImageCodec;
import com.galbevel.connect.core.internal.util.cipher.transform.CharTransform;

import org.json.JSONException;
import org.json.JSONObject;

public class ICVideoAttachment extends ICMediaAttachment {

    /**
     * Plain long with no unit or range check; a JSON object without the key gives 0 through
     * optLong.
     */
    private long duration;
    private Bitmap previewImage;
    private static char[] keyChars;
    private static long keyLong;

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Bitmap getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(Bitmap previewImage) {
        this.previewImage = previewImage;
    }

    public ICVideoAttachment() {
    }

    public ICVideoAttachment(JSONObject obj) {
        super(obj);
        Object[] objArray = new Object[1];
        // decodeString builds each key from a length, key char and offset made of small constants
        // plus platform calls on empty or zero arguments; it puts the String in objArray[0], which
        // is interned before use.
        decodeString(8 + TextUtils.indexOf("", "", 0), (char) Drawable.resolveOpacity(0, 0), 1 + TextUtils.lastIndexOf("", '0'), objArray);
        setDuration(obj.optLong(((String) objArray[0]).intern()));
        Object[] objArray2 = new Object[1];
        decodeString(7 + TextUtils.getTrimmedLength(""), (char) TextUtils.getCapsMode("", 0, 0), 8 - Color.argb(0, 0, 0, 0), objArray2);
        setPreviewImage(ImageCodec.decodeBitmap(obj.optString(((String) objArray2[0]).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] objArray = new Object[1];
        // The sign expressions turn fraction and threadTime into -1, 0 or 1, which are then
        // combined with the constants that form length and key.
        decodeString(8 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1), (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), Gravity.getAbsoluteGravity(0, 0), objArray);
        obj.put(((String) objArray[0]).intern(), this.duration);
        Object[] objArray2 = new Object[1];
        decodeString(7 + (ViewConfiguration.getPressedStateDuration() >> 16), (char) (android.os.Process.myPid() >> 22), 8 + (android.os.Process.myTid() >> 22), objArray2);
        String key = ((String) objArray2[0]).intern();
        String value = null;
        // With no preview, value stays null, and Android's JSONObject.put with a null value
        // removes the key, so no preview entry is written.
        if (previewImage != null) {
            value = ImageCodec.encodeBitmap(previewImage);
        }
        obj.put(key, value);
        return obj;
    }

    /**
     * A null object gives null instead of an exception.
     */
    public static ICVideoAttachment fromJSON(JSONObject obj) {
        ICVideoAttachment attachment = null;
        if (obj != null) {
            attachment = new ICVideoAttachment(obj);
        }
        return attachment;
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyLong = -326115296239434601L;
    }

    static {
        initKeys();
        // The return values of these calls are discarded, so initKeys is the only step here that
        // sets a field.
        android.view.ViewConfiguration.getJumpTapTimeout();
        android.view.ViewConfiguration.getTapTimeout();
        android.text.TextUtils.getCapsMode("", 0, 0);
        android.os.SystemClock.elapsedRealtimeNanos();
        android.text.TextUtils.lastIndexOf("", '0', 0, 0);
        android.view.ViewConfiguration.getGlobalActionKeyTimeout();
        android.telephony.cdma.CdmaCellLocation.convertQuartSecToDecDegrees(0);
        android.widget.ExpandableListView.getPackedPositionForChild(0, 0);
        android.os.Process.getThreadPriority(0);
    }

    // Decodes length chars of keyChars starting at offset into a string stored in result[0].
    private static void decodeString(int length, char key, int offset, Object[] result) {
        IndexHolder holder = new IndexHolder();
        long[] longs = new long[length];
        holder.index = 0;
        // First pass: the char at offset plus position is mapped, then combined with its position,
        // keyLong and key into a long. ClientKeyHelper.advance is what moves holder.index on, so
        // the loop relies on it to end. offset + length must stay within keyChars.
        while (holder.index < length) {
            longs[holder.index] = CharTransform.apply(EnvironmentDecoder.mapChar(keyChars[offset + holder.index]), holder.index, keyLong, key);
            ClientKeyHelper.advance(holder, holder);
        }
        char[] chars2 = new char[longs.length];
        holder.index = 0;
        while (holder.index < length) {
            // Narrowing to char keeps the low 16 bits, so 65601 becomes 65, the char 'A'.
            chars2[holder.index] = (char) (int) longs[holder.index];
            ClientKeyHelper.advance(holder, holder);
        }
        result[0] = new String(chars2);
    }
}
