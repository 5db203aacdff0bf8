/*
 * Connects Volley's success and error listeners to one ResponseCallback. On success it logs the
 * result if the logger enables that level, then forwards it. On error it logs the error details,
 * then forwards the error wrapped in ICConfig. Log tags and message prefixes are built at runtime
 * by decrypt, which writes into a one-element Object array that the caller casts and interns. The
 * static counters are shared by all instances, and each listener call advances them.
 */
package com.galbevel.connect.core.internal.c.c;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.a.a.isAppUserSystemGenerated;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.e.a.toString;
import com.galbevel.connect.core.internal.keystore.setRetentionDuration;

/**
 * Implements both listener interfaces, so the same object can serve a Volley request for success
 * and for failure.
 */
final class ResponseHandler<T> implements Response.Listener<T>, Response.ErrorListener {
    private ResponseCallback<T> callback;
    /**
     * These constants are set by initKeys and folded into every character that decrypt produces,
     * so they must be assigned before any decrypt call.
     */
    private static char keyChar;
    private static int keyInt;
    private static long keyLong;
    /**
     * Each update adds a constant and reduces modulo 128, so the counters stay within 0..127.
     */
    private static int stateA = 0, stateB = 1, seedA = 0, seedB = 1;

    static {
        // Runs first so the key fields are populated before any decrypt call can happen.
        initKeys();
        ViewConfiguration.getEdgeSlop();
        View.MeasureSpec.getSize(0);
        int seed = seedA + 57;
        seedB = seed % 128;
        try {
            if (seed % 2 == 0) {
                int i = 93 / 0;
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The callback may be null; both listener methods check it before forwarding.
     */
    public ResponseHandler(ResponseCallback<T> responseCallback) {
        callback = responseCallback;
    }

    @Override
    public final void onResponse(T result) {
        int i4 = seedB + 67;
        seedA = i4 % 128;
        // The result is logged through toString only when the values level is enabled, so on that
        // path a null result would throw before the callback is reached.
        if (com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.values, true)) {
            int i5 = seedA + 79;
            seedB = i5 % 128;
            com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain logType = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.values;
            int alpha = Color.alpha(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] os = new Object[1];
            // Both branches pass the same offset and key and differ only in the mask. It is 39557
            // divided by, or minus, the sign of the zoom-controls timeout. For a timeout of 3000,
            // the first branch gives 39557 / 1 = 39557 and the second gives 39557 - 1 = 39556.
            if (i5 % 2 == 0) {
                decrypt(alpha, "", "\0\0\0\0", "",
                        (char) (39557 / (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1)), os);
            } else {
                decrypt(alpha, "", "\0\0\0\0", "",
                        (char) (39557 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), os);
            }
            // decrypt leaves its string in os[0]; intern() returns the canonical instance that is
            // used as the log tag.
            com.galbevel.connect.core.internal.logging.Logger.log(logType, ((String) os[0]).intern(), result.toString());
            int i6 = seedB + 117;
            seedA = i6 % 128;
        }
        // Forwarding comes after logging, so an exception thrown while logging stops the result
        // from reaching the callback.
        if (callback != null) {
            callback.onResponse(result);
        }
    }

    /**
     * Logs the error details first, then gives the callback a new ICConfig built from the same
     * VolleyError; with no callback, the error is only logged.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int i = seedA + 37;
        seedB = i % 128;
        logError(volleyError);
        if (callback != null) {
            callback.onResponseError(new ICConfig(volleyError));
            int i2 = seedB + 13;
            seedA = i2 % 128;
        }
        int i3 = seedB + 89;
        seedA = i3 % 128;
    }

    /**
     * Logs the error's toString at the getServerDomain_3 level. When a network response exists, it
     * logs three more lines: the status code, the body text and the notModified flag. Each line
     * gets its tag and prefix from decrypt, with offset and mask computed from platform calls that
     * take fixed inputs.
     */
    private static void logError(VolleyError volleyError) {
        int g = seedB + 29;
        seedA = g % 128;
        if (!com.galbevel.connect.core.internal.logging.Logger.isEnabled(com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.getServerDomain_3, true)) {
            int i = seedA + 47;
            seedB = i % 128;
            return;
        }
        com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain errorType = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.getServerDomain_3;
        // convertQuartSecToDecDegrees(0) yields 0.0, so the sign expression passes offset 0.
        // axisFromString("") returns -1, so the mask is 39555 + 1 = 39556.
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] os = new Object[1];
        decrypt(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1,
                "", "\0\0\0\0", "", (char) (39555 - MotionEvent.axisFromString("")), os);
        com.galbevel.connect.core.internal.logging.Logger.log(errorType, ((String) os[0]).intern(), volleyError.toString());
        NetworkResponse response;
        if ((response = volleyError.networkResponse) != null) {
            com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain statusType = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.getServerDomain_3;
            Object[] os1 = new Object[1];
            // indexOf on an empty range returns -1, giving offset 0, and getOffsetAfter("", 0)
            // returns 0, giving mask 39556.
            decrypt(1 + TextUtils.indexOf("", '0', 0, 0), "", "\0\0\0\0", "",
                    (char) (39556 + TextUtils.getOffsetAfter("", 0)), os1);
            String statusTag = ((String) os1[0]).intern();
            StringBuilder statusBuilder = new StringBuilder();
            Object[] os2 = new Object[1];
            // resolveSizeAndState(0, 0, 0) returns 0, so the offset is 1496760352; any key-repeat
            // timeout below 65536 shifts to 0, leaving mask 28695.
            decrypt(1496760352 - View.resolveSizeAndState(0, 0, 0), "", "\0\0\0\0", "",
                    (char) (28695 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)), os2);
            com.galbevel.connect.core.internal.logging.Logger.log(statusType, statusTag,
                    statusBuilder.append(((String) os2[0]).intern()).append(response.statusCode).toString());

            com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain bodyType = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.getServerDomain_3;
            Object[] os3 = new Object[1];
            // argb of all zeros is 0, and a tap timeout below 65536 shifts to 0, so this call gets
            // offset 0 and mask 39556.
            decrypt(Color.argb(0, 0, 0, 0), "", "\0\0\0\0", "",
                    (char) (39556 - (ViewConfiguration.getTapTimeout() >> 16)), os3);
            String bodyTag = ((String) os3[0]).intern();
            StringBuilder bodyBuilder = new StringBuilder();
            // axisFromString("") returns -1, so bodyOffset is -431996407, and getMinVolume() is
            // 0.0f, which makes the mask 0.
            int bodyOffset = -431996408 - MotionEvent.axisFromString("");
            float minVolume = AudioTrack.getMinVolume();
            Object[] os4 = new Object[1];
            decrypt(bodyOffset, "", "\0\0\0\0", "",
                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), os4);
            com.galbevel.connect.core.internal.logging.Logger.log(bodyType, bodyTag,
                    bodyBuilder.append(((String) os4[0]).intern()).append(new String(response.data)).toString());

            com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain flagType = com.galbevel.connect.core.internal.j.ErrorCodes.getServerDomain.getServerDomain_3;
            Object[] os5 = new Object[1];
            decrypt(-1 - TextUtils.indexOf("", '0', 0, 0), "", "\0\0\0\0", "",
                    (char) (16816772 + Color.rgb(0, 0, 0)), os5);
            String flagTag = ((String) os5[0]).intern();
            StringBuilder flagBuilder = new StringBuilder();
            Object[] os6 = new Object[1];
            // A fling velocity below 65536 shifts to 0, and resolveOpacity(0, 0) returns 0, so
            // this call gets offset 0 and mask 16692.
            decrypt(ViewConfiguration.getMaximumFlingVelocity() >> 16, "", "\0\0\0\0", "",
                    (char) (16692 - Drawable.resolveOpacity(0, 0)), os6);
            com.galbevel.connect.core.internal.logging.Logger.log(flagType, flagTag,
                    flagBuilder.append(((String) os6[0]).intern()).append(response.notModified).toString());
        }
        int i2 = seedB + 25;
        seedA = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 56 / 0;
        }
    }

    /**
     * decrypt XORs these values into each output character, so they must be set before it runs.
     */
    static void initKeys() {
        keyInt = -1318119128;
        keyChar = '\ue612';
        keyLong = -4626641772197648878L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decrypt(int offset, String data, String key, String seed, char mask, Object[] out) {
        // Preconditions: data must be non-null, key needs at least three characters because the
        // offset is added at index 2, and seed needs at least four because it is read at index mod
        // 4.
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            int i2 = stateA + 9;
            stateB = i2 % 128;
            dataChars = data.toCharArray();
            if (i2 % 2 == 0) {
                int i3 = 54 / 0;
            }
        }
        // state carries the loop index in its ICConfig field, and the helper calls read that index
        // through state; its values field supplies the next seed character.
        toString state = new toString();
        char[] seedCopy = new char[seedChars.length];
        char[] keyCopy = new char[keyChars.length];
        System.arraycopy(seedChars, 0, seedCopy, 0, seedCopy.length);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        // The mask changes the first seed character and the offset is added to the third key
        // character before the loop, so each call site derives a different stream from the same
        // inputs.
        seedCopy[0] ^= mask;
        keyCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        state.ICConfig = 0;
        while (state.ICConfig < length) {
            int i3 = stateB + 65;
            stateA = i3 % 128;
            // j and k come from helper calls on state and select the key and seed slots that the
            // next lines read and overwrite.
            int j = setRetentionDuration.j(state);
            int k = ICConfig.i(state);
            isAppUserSystemGenerated.g(state, seedCopy[state.ICConfig % 4] * 32718, keyCopy[j]);
            keyCopy[k] = org.eclipse.paho.client.mqttv3.setAllowUnencryptedDatabaseFallback.h(seedCopy[k] * 32718, keyCopy[j]);
            seedCopy[k] = state.values;
            // Each output character is the data character XORed with the updated seed character
            // and with the three key constants. Each constant is masked by the same 64-bit value
            // and narrowed back to its own width.
            result[state.ICConfig] = (char) (int) (dataChars[state.ICConfig] ^ seedCopy[k]
                    ^ (keyLong ^ 0xbfcaddd2392ce612L)
                    ^ (int) (keyInt ^ 0xbfcaddd2392ce612L)
                    ^ (char) (int) (keyChar ^ 0xbfcaddd2392ce612L));
            state.ICConfig++;
        }
        // The result has exactly as many characters as data.
        out[0] = new String(result);
    }
}
