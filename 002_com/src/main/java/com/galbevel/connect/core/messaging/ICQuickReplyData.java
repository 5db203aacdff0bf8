/*
 * Holds the data for a quick-reply notification: a reference string and an array of ICButton, read
 * from JSON by the constructor and written back by toJSON. fromJSON is the null-checking entry
 * point to the constructor. Both directions get their JSON key names at run time from decode,
 * which builds each name from the static key tables set in the static initializer and from
 * per-call arguments computed from platform calls. Read and write compute the same key with
 * separate expressions, so a round trip only works when each pair of expressions yields the same
 * name.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.state.DecodeState;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.geofence.GeofenceTextAppender;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds information for populating a quick reply notification.
 */
@SuppressWarnings({"unused"})
public class ICQuickReplyData {

    static {
        keyIndex = -1653244849;
        keyBytes = new byte[]{};
        keyOffset = -757411452;
        keyMask = 558331373;
    }
    private static int keyIndex;
    private static int keyOffset;
    private static int keyMask;
    private static byte[] keyBytes;
    private static short[] keyShorts;
    private String reference;
    private ICButton[] buttons;

    // data must be non-null here; fromJSON is the caller that checks for null first.
    public ICQuickReplyData(JSONObject data) {
        byte b = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
        int index = -1336913383 + (ViewConfiguration.getEdgeSlop() >> 16);
        int seed = 207772717 + View.resolveSizeAndState(0, 0, 0);
        int lengthKey = -44 + MotionEvent.axisFromString("");
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] referenceKey = new Object[1];
        decode(b, index, seed, lengthKey, (short) (106 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), referenceKey);
        // optString gives an empty string, not null, when the key is missing, so a reference read
        // from JSON is never null.
        setReference(data.optString(((String) referenceKey[0]).intern()));
        Object[] buttonsKey = new Object[1];
        decode((byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                -1336913374 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                207772714 + TextUtils.indexOf("", "", 0, 0), -45 - (KeyEvent.getMaxKeyCode() >> 16),
                (short) (29 + (ViewConfiguration.getLongPressTimeout() >> 16)), buttonsKey);
        JSONArray buttonsJSON = data.optJSONArray(((String) buttonsKey[0]).intern());
        int length;
        // When the array is missing or empty, setButtons is never called and buttons stays null,
        // so getButtons can return null. optJSONObject yields null for entries that are not
        // objects, and that null goes on to ICButton.fromJSON.
        if (buttonsJSON != null && (length = buttonsJSON.length()) > 0) {
            ICButton[] buttons = new ICButton[length];
            for (int i = 0; i < length; i++) {
                buttons[i] = ICButton.fromJSON(buttonsJSON.optJSONObject(i));
            }
            setButtons(buttons);
        }
    }

    public String getReference() {
        return this.reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public ICButton[] getButtons() {
        return this.buttons;
    }

    // Private, so buttons are set only while the constructor parses JSON.
    private void setButtons(ICButton[] buttons) {
        this.buttons = buttons;
    }

    // In org.json, put with a null value removes the key, so a null reference leaves it out of the
    // output. The buttons key is written only when at least one button exists, and null entries
    // are skipped, so the written array can be shorter than getButtons.
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] referenceKey = new Object[1];
        decode((byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                -1336913383 - View.resolveSizeAndState(0, 0, 0), 207772718 + android.os.Process.getGidForName(""),
                -46 - ImageFormat.getBitsPerPixel(0), (short) (105 + (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                referenceKey);
        root.put(((String) referenceKey[0]).intern(), reference);
        if (buttons != null && buttons.length > 0) {
            JSONArray buttonsArray = new JSONArray();
            for (int i = 0; i < buttons.length; i++) {
                ICButton button = buttons[i];
                if (button != null) {
                    buttonsArray.put(button.toJSON());
                }
            }
            byte pk1 = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            double degrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] buttonsKey = new Object[1];
            decode(pk1, -1336913374 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                    207772714 + (ViewConfiguration.getLongPressTimeout() >> 16), -45 - TextUtils.getOffsetBefore("", 0),
                    (short) (29 - (degrees1 > 0.0 ? 1 : degrees1 == 0.0 ? 0 : -1)), buttonsKey);
            root.put(((String) buttonsKey[0]).intern(), buttonsArray);
        }
        return root;
    }

    // Null input gives null, not an empty instance.
    public static ICQuickReplyData fromJSON(JSONObject data) {
        if (data == null) {
            return null;
        }
        return new ICQuickReplyData(data);
    }

    // Decodes an obfuscated string constant from the key tables into out[0].
    private static void decode(byte mask, int index, int seed, int lengthKey, short shift, Object[] out) {
        DecodeState obj = new DecodeState();
        StringBuilder sb = new StringBuilder();
        int b = CharCipher.offset(lengthKey, keyOffset);
        int fromTable = b == -1 ? 1 : 0;
        if (fromTable != 0) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                int l = bytes.length;
                byte[] mapped = new byte[l];
                for (int i = 0; i < l; i++) {
                    mapped[i] = MqttService.p(bytes[i]);
                }
                bytes = mapped;
            }
            if (bytes != null) {
                b = (byte) ((byte) (int) (keyBytes[CharCipher.offset(index, keyIndex)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L));
            } else {
                b = (short) ((short) (int) (keyShorts[index + (int) (keyIndex ^ 0xc8d472b8d2dad1a8L)] ^ 0xc8d472b8d2dad1a8L)
                        + (int) (keyOffset ^ 0xc8d472b8d2dad1a8L));
            }
        }
        if (b > 0) {
            obj.pos = index + b - 2 + (int) (keyIndex ^ 0xc8d472b8d2dad1a8L) + (fromTable == 0 ? 0 : 1);
            ((StringBuilder) GeofenceTextAppender.append(obj, seed, keyMask, sb)).append(obj.out);
            obj.prev = obj.out;
            byte[] tmp = keyBytes;
            if (tmp != null) {
                int l = tmp.length;
                byte[] xored = new byte[l];
                for (int i = 0; i < l; i++) {
                    xored[i] = (byte) (int) (tmp[i] ^ 0xc8d472b8d2dad1a8L);
                }
                tmp = xored;
            }
            // keyBytes being non-null selects the byte table; when it is null, the values come
            // from keyShorts.
            boolean z2 = tmp != null;
            obj.index = 1;
            while (obj.index < b) {
                if (!z2) {
                    short value = (short) (int) (keyShorts[obj.pos--] ^ 0xc8d472b8d2dad1a8L);
                    obj.out = (char) (obj.prev + ((short) (value + shift) ^ mask));
                } else {
                    byte value = (byte) (int) (keyBytes[obj.pos--] ^ 0xc8d472b8d2dad1a8L);
                    obj.out = (char) (obj.prev + ((byte) (value + shift) ^ mask));
                }
                sb.append(obj.out);
                obj.prev = obj.out;
                obj.index++;
            }
        }
        out[0] = sb.toString();
    }

    // Key-stream step of the hidden-string decoders; the decoders name it as they were written.
    public static native char cipherMix(int key, char value);

    // Each of these is declared native, so its body comes from a JNI library that must be loaded
    // before the first call, or the call throws UnsatisfiedLinkError.
    public static native char combine(int key, char value);

    public static native char mixChar(int key, char value);

    public static native char mixChars(int key, char value);

    public static native char mixCipherValue(int key, char value);

    public static native char mixKey(int key, char value);

    public static native char mixWord(int key, char value);

    public static native char scrambleChar(int key, char value);
}
