/*
 * Holds a size, an identifier string and a URL as an attachment, converting them to and from a
 * JSONObject whose keys decode builds at runtime from an integer offset. The JSON constructor
 * reads the size with optLong and the identifier with optString, then builds a URL from a third
 * string. A MalformedURLException is caught and, when MEDIA logging is enabled, reported through
 * Logger, leaving url null. toJSON writes all three values and replaces a null URL with an empty
 * string. Like the location attachment, it advances the static counters iMap and iUnmap modulo
 * 128, and decode uses key, which initKey sets in the static initializer.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeContext;
import com.galbevel.connect.core.internal.filemanager.security.cipher.CipherHelper;
import com.galbevel.connect.core.internal.logging.category.LogCategory;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.k.ICPreferences;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICMediaAttachment extends ICAttachment {

    private long size;
    private String mediaId;
    private URL url;

    /**
     * Set once by initKey; decode XORs it with a fixed constant for every character.
     */
    private static long key;

    /**
     * Shared counters that each method advances by a constant modulo 128, keeping them in 0..127.
     */
    private static int iMap;
    private static int iUnmap;
    private static int decodeCount = 0;
    private static int decodeStep = 1;

    static {
        iMap = 0;
        iUnmap = 1;

        // Must run before any decode call, which reads key.
        initKey();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getDoubleTapTimeout();
        int next = iMap + 33;
        iUnmap = next % 128;
        // Counter-driven trap: throws when the counter is even
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public String getMediaId() {
        int step = iMap + 31;
        iUnmap = step % 128;
        String string = this.mediaId;
        int next = iUnmap + 113;
        iMap = next % 128;
        if (next % 2 != 0) {
            int trap = 75 / 0;
        }
        return string;
    }

    public void setMediaId(String id) {
        int step = iMap + 21;
        iUnmap = step % 128;
        this.mediaId = id;
        int next = iUnmap + 31;
        iMap = next % 128;
    }

    public long getSize() {
        int step = iUnmap + 109;
        iMap = step % 128;
        long size = this.size;
        if (step % 2 != 0) {
            int trap = 56 / 0;
        }
        int next = iMap + 33;
        iUnmap = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return size;
    }

    public void setSize(long size) {
        int step = iMap + 71;
        iUnmap = step % 128;
        this.size = size;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    public URL getURL() {
        int step = iUnmap + 87;
        iMap = step % 128;
        URL url = this.url;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return url;
    }

    public void setURL(URL url) {
        int step = iMap + 29;
        iUnmap = step % 128;
        this.url = url;
        int next = iMap + 121;
        iUnmap = next % 128;
    }

    public ICMediaAttachment() {
        super();
    }

    public ICMediaAttachment(JSONObject json) {
        super(json);

        Object[] sizeArray = new Object[1];
        // The fading-edge length shifted right by 16 is 0 for any length below 65536, so the
        // offset is 27941, the value toJSON also reaches for its first key.
        decode(
                "",
                27941 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                sizeArray
        );
        String sizeKey = ((String) sizeArray[0]).intern();
        this.setSize(json.optLong(sizeKey));
        Object[] objectArray = new Object[1];
        // The offset is 46853 because Color.argb(0, 0, 0, 0) is 0; toJSON reaches the same value
        // as 46854 - 1.
        decode(
                "",
                46853 - Color.argb(0, 0, 0, 0),
                objectArray
        );
        String mediaIdKey = ((String) objectArray[0]).intern();
        // optString returns an empty string when the key is absent, so mediaId is never null after
        // this line.
        this.setMediaId(json.optString(mediaIdKey));

        try {
            Object[] urlArray = new Object[1];
            // AndroidCharacter.getMirror returns '0' unchanged because it has no mirror, so the
            // offset is 31745 + 48 = 31793, which matches toJSON's 31794 - 1.
            decode(
                    "",
                    31745 + AndroidCharacter.getMirror('0'),
                    urlArray
            );
            String string2 = ((String) urlArray[0]).intern();
            // A missing key gives an empty string, and new URL("") throws MalformedURLException
            // because it has no protocol, so the catch block below runs.
            URL url = new URL(json.optString(string2));
            this.setURL(url);
        } catch (MalformedURLException e) {
            // Only MalformedURLException is caught; the URL field keeps its earlier value, which
            // is null for a new instance.
            if (Logger.isEnabled(LogCategory.MEDIA)) {
                LogCategory category = LogCategory.MEDIA;
                Object[] string3 = new Object[1];
                decode(
                        "",
                        60661 + View.combineMeasuredStates(0, 0),
                        string3
                );
                String literalMeasuredStates = ((String) string3[0]).intern();
                Logger.log(category, literalMeasuredStates, e.toString());
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int step = iMap + 73;
        iUnmap = step % 128;
        JSONObject json = super.toJSON();
        // Packing group 0 gives 0L, so the offset below is 27941 + 0, the same key the constructor
        // reads.
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objectArray = new Object[1];
        decode(
                "",
                27941 + (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                objectArray
        );
        String literalReporter = ((String) objectArray[0]).intern();
        json.put(literalReporter, this.size);
        Object[] mediaIdArray = new Object[1];
        // getPackedPositionChild returns -1 for a group-type position such as 0L, giving offset
        // 46853.
        decode(
                "",
                46854 + ExpandableListView.getPackedPositionChild(0L),
                mediaIdArray
        );
        String mediaIdKey = ((String) mediaIdArray[0]).intern();
        json.put(mediaIdKey, this.mediaId);
        Object[] urlArray = new Object[1];
        // TextUtils.indexOf finds no '0' in an empty string and returns -1, giving offset 31793.
        decode(
                "",
                31794 + TextUtils.indexOf("", '0', 0),
                urlArray
        );
        String urlKey = ((String) urlArray[0]).intern();
        String str;
        if (this.url != null) {
            int next = iMap + 51;
            iUnmap = next % 128;
            str = this.url.toString();
            if (next % 2 == 0) {
                int trap = ((Object[]) null).length;
            }
        } else {
            // An empty string is written in place of a null URL, and the constructor then logs
            // that value as a malformed URL when it reads it back.
            str = "";
        }
        json.put(urlKey, str);
        return json;
    }

    public static ICMediaAttachment fromJSON(JSONObject mediaRef) {
        if (mediaRef == null) {
            int step = iUnmap + 31;
            iMap = step % 128;
            if (step % 2 != 0) {
                int trap = 11 / 0;
            }
            return null;
        }
        ICMediaAttachment attachment = new ICMediaAttachment(mediaRef);
        int next = iMap + 3;
        iUnmap = next % 128;
        return attachment;
    }

    static void initKey() {
        key = 7791003316580198259L;
    }

    // Decodes an obfuscated literal into objectArray[0]
    private static void decode(String frame, int offset, Object[] objectArray) {
        int step = decodeCount + 73;
        decodeStep = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        char[] chars = frame != null ? frame.toCharArray() : null;
        DecodeContext context = new DecodeContext();
        context.offset = offset;
        // Each character is first turned into a 64-bit value by CipherHelper.mix, using context,
        // whose offset is the caller's argument; the XOR with key then scrambles it further.
        long[] longs = new long[chars.length];
        context.index = 0;
        step = decodeStep + 33;
        decodeCount = step % 128;
        while (context.index < chars.length) {
            longs[context.index] = CipherHelper.mix(chars[context.index], context, context) ^ (key ^ 0x7805477e4b2c75faL);
            // The loop can end only if ICPreferences.advance moves context.index forward.
            ICPreferences.advance(context, context);
        }
        char[] decoded = new char[longs.length];
        context.index = 0;
        while (context.index < chars.length) {
            step = decodeStep + 29;
            decodeCount = step % 128;
            // The cast to char keeps only the low 16 bits of each mixed value.
            decoded[context.index] = (char) (int) longs[context.index];
            ICPreferences.advance(context, context);
        }
        String result = new String(decoded);
        step = decodeStep + 109;
        decodeCount = step % 128;
        objectArray[0] = result;
    }
}
