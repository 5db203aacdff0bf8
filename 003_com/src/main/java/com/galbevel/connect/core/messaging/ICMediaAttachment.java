package com.galbevel.connect.core.messaging;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.decoder.state.CharDecodeState;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Media attachment.
 */
public class ICMediaAttachment
        extends ICAttachment {
    private static long key = 0L;
    private String mediaId;
    private URL url;
    private long size;
    // Counters that drive the opaque branches.
    private static int branchCounter = 0;
    private static int branchState = 1;
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    /**
     * Sets the media ID.
     *
     * @param mediaId The media ID.
     */
    public void setMediaId(String mediaId) {
        int step = branchState + 83;
        branchCounter = step % 128;
        this.mediaId = mediaId;
        if (step % 2 != 0) {
            int zero = 58 / 0;
        }
    }

    /**
     * Gets the media ID.
     *
     * @return The media ID.
     */
    public String getMediaId() {
        int step = branchState + 23;
        branchCounter = step % 128;
        String value = mediaId;
        int endStep = branchState + 61;
        branchCounter = endStep % 128;
        if (endStep % 2 != 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    /**
     * Gets the size of the media.
     *
     * @return The size of the media.
     */
    public long getSize() {
        int step = branchState + 87;
        branchCounter = step % 128;
        long value = size;
        int endStep = branchCounter + 65;
        branchState = endStep % 128;
        if (endStep % 2 == 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    /**
     * Sets the size of the media.
     *
     * @param size The size of the media.
     */
    public void setSize(long size) {
        int step = branchCounter + 99;
        branchState = step % 128;
        this.size = size;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Gets the URL of the media.
     *
     * @return The URL of the media.
     */
    public URL getURL() {
        int step = branchState + 55;
        branchCounter = step % 128;
        URL value = url;
        int endStep = branchState + 7;
        branchCounter = endStep % 128;
        if (endStep % 2 != 0) {
            ((Object) null).hashCode();
        }
        return value;
    }

    /**
     * Sets the URL of the media.
     *
     * @param url The URL of the media.
     */
    public void setURL(URL url) {
        int step = branchCounter + 83;
        branchState = step % 128;
        this.url = url;
        int endStep = branchCounter + 49;
        branchState = endStep % 128;
    }

    /**
     * Initializes a new instance of the ICMediaAttachment class.
     */
    public ICMediaAttachment() {
    }

    /**
     * Initializes a new instance of the ICMediaAttachment class from a JSON object.
     *
     * @param json The JSON object.
     */
    public ICMediaAttachment(JSONObject json) {
        super(json);

        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArray1;
        decode("", 20287 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), objArray1 = new Object[1]);
        setSize(json.optLong(((String) objArray1[0]).intern()));

        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArray2;
        decode("", 28816 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), objArray2 = new Object[1]);
        setMediaId(json.optString(((String) objArray2[0]).intern()));

        try {
            Object[] objArray3;
            decode("", 61298 + TextUtils.indexOf("", '0', 0), objArray3 = new Object[1]);
            setURL(new URL(json.optString(((String) objArray3[0]).intern())));
        } catch (MalformedURLException ex) {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                long threadTime = SystemClock.currentThreadTimeMillis();
                Object[] objArray4;
                decode("", 46508 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)), objArray4 = new Object[1]);
                Logger.log(level, ((String) objArray4[0]).intern(), ex.toString());
            }
        }
    }

    /**
     * Gets the JSON representation of the media attachment.
     *
     * @return The JSON representation of the media attachment.
     * @throws JSONException An error occurred while converting the object to a JSON object.
     */
    @Override
    public JSONObject toJSON()
            throws JSONException {
        JSONObject o = super.toJSON();

        Object[] objArray5;
        decode("", 20287 - KeyEvent.keyCodeFromString(""), objArray5 = new Object[1]);
        o.put(((String) objArray5[0]).intern(), size);

        float minVolume = AudioTrack.getMinVolume();
        Object[] objArray6;
        decode("", 28817 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), objArray6 = new Object[1]);
        o.put(((String) objArray6[0]).intern(), mediaId);

        Object[] objArray7;
        decode("", 61298 + TextUtils.lastIndexOf("", '0', 0), objArray7 = new Object[1]);
        String urlKey = ((String) objArray7[0]).intern();
        String urlText;
        if (url != null) {
            int step = branchCounter + 105;
            branchState = step % 128;
            urlText = url.toString();
            if (step % 2 == 0) {
                int zero = 98 / 0;
            }
            int endStep = branchCounter + 69;
            branchState = endStep % 128;
        } else {
            urlText = "";
        }
        o.put(urlKey, urlText);

        return o;
    }

    /**
     * Creates a new instance of the ICMediaAttachment class from a JSON object.
     *
     * @param json The JSON object.
     * @return A new instance of the ICMediaAttachment class from a JSON object.
     */
    public static ICMediaAttachment fromJSON(JSONObject json) {
        if (json == null) {
            int step = branchState + 1;
            branchCounter = step % 128;
            step = branchState + 35;
            branchCounter = step % 128;
            return null;
        }
        return new ICMediaAttachment(json);
    }

    static {
        initKey();
        SystemClock.elapsedRealtime();
        PointF.length(0.0F, 0.0F);
        KeyEvent.getMaxKeyCode();
        PointF.length(0.0F, 0.0F);
        int step = branchState + 7;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Sets up the key used by the string decoder.
     */
    static void initKey() {
        key = -2800774255734455021L;
    }

    /**
     * Decodes an obfuscated string character by character and stores the result in out[0].
     */
    private static void decode(String encoded, int seed, Object[] out) {
        char[] encodedChars = null;
        if (encoded != null) {
            int step = decodeCounter + 73;
            decodeState = step % 128;
            encodedChars = encoded.toCharArray();
            if (step % 2 == 0) {
                int zero = 89 / 0;
            }
        }

        CharDecodeState shiftState = new CharDecodeState();
        shiftState.seed = seed;

        long[] intermediate = new long[encodedChars.length];
        shiftState.index = 0;
        while (shiftState.index < encodedChars.length) {
            int step = decodeState + 65;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                intermediate[shiftState.index] = getClientKey.t(encodedChars[shiftState.index], shiftState, shiftState)
                        + (key & 0x695ba4e5fa9c2b92L);
            } else {
                intermediate[shiftState.index] = getClientKey.t(encodedChars[shiftState.index], shiftState, shiftState)
                        ^ (key ^ 0x695ba4e5fa9c2b92L);
            }
            ICMessageSynchronizationPolicy.s(shiftState, shiftState);
        }

        char[] result = new char[intermediate.length];
        shiftState.index = 0;
        while (shiftState.index < encodedChars.length) {
            int step = decodeCounter + 99;
            decodeState = step % 128;
            result[shiftState.index] = (char) intermediate[shiftState.index];
            ICMessageSynchronizationPolicy.s(shiftState, shiftState);
            if (step % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
        out[0] = new String(result);
    }
}
