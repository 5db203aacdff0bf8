/*
 * Models a location attachment holding a latitude and a longitude, converted to and from JSON on
 * top of the base attachment's fields. The JSON keys are not literal strings: each is produced at
 * run time by the private decode method, from key material that the static initializer sets up
 * before any instance exists. The constructor reads both coordinates through the setters, and
 * toJSON writes them from the fields. Every getter, setter and factory call also advances the
 * static branchCounter and branchState values, which are shared by all instances.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.decoder.state.PairState;
import com.galbevel.connect.core.internal.policy.CharCipher;

import org.eclipse.paho.client.mqttv3.getAppId;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Location attachment.
 */
public class ICLocationAttachment
        extends ICAttachment {
    /**
     * Starts as null and is replaced by initKeys during class initialisation, because the field
     * initialisers run before the static block further down.
     */
    private static char[] keyTable = null;
    private static char seed;
    // Counters that drive the opaque branches.
    private static int branchCounter = 0;
    private static int branchState = 1;
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    /**
     * Gets the latitude.
     *
     * @return The latitude.
     */
    public double getLatitude() {
        // Each update takes the sum modulo 128, so these counters always stay within 0 to 127.
        int step = branchCounter + 105;
        branchState = step % 128;
        double value = latitude;
        if (step % 2 == 0) {
            int zero = 40 / 0;
        }
        return value;
    }

    /**
     * Sets the latitude.
     *
     * @param latitude The latitude.
     */
    public void setLatitude(double latitude) {
        int step = branchState + 63;
        branchCounter = step % 128;
        this.latitude = latitude;
        int endStep = branchCounter + 67;
        branchState = endStep % 128;
    }

    /**
     * Gets the longitude.
     *
     * @return The longitude.
     */
    public double getLongitude() {
        int step = branchCounter + 83;
        branchState = step % 128;
        double value = longitude;
        int endStep = branchState + 71;
        branchCounter = endStep % 128;
        return value;
    }

    /**
     * Sets the longitude.
     *
     * @param longitude The longitude.
     */
    public void setLongitude(double longitude) {
        int step = branchCounter + 21;
        branchState = step % 128;
        this.longitude = longitude;
        int endStep = branchCounter + 67;
        branchState = endStep % 128;
    }

    /**
     * Filled by the JSON constructor through the setters and written straight to JSON by toJSON.
     */
    private double latitude;
    private double longitude;

    /**
     * Initializes a new instance of the ICLocationAttachment class.
     */
    public ICLocationAttachment() {
    }

    /**
     * Initializes a new instance of the ICLocationAttachment class from a JSON object.
     *
     * @param json The JSON object.
     */
    public ICLocationAttachment(JSONObject json) {
        super(json);

        // complexToFloat(0) yields 0.0, so both sign tests give 0 and the decode call receives
        // offset 45 and length 8, the same arguments toJSON uses for the latitude key.
        float zeroFloat = TypedValue.complexToFloat(0);
        float zeroFloat2 = TypedValue.complexToFloat(0);
        Object[] objArray3;
        decode((byte) (45 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1)), 8 - (zeroFloat2 > 0.0F ? 1 : zeroFloat2 == 0.0F ? 0 : -1), "", objArray3 = new Object[1]);
        // optDouble returns NaN when the key is absent, so a missing coordinate is stored as NaN
        // rather than raising an error.
        setLatitude(json.optDouble(((String) objArray3[0]).intern()));

        Object[] objArray4;
        decode((byte) (50 - Process.getGidForName("")), 9 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", objArray4 = new Object[1]);
        setLongitude(json.optDouble(((String) objArray4[0]).intern()));
    }

    /**
     * Gets the JSON representation of the location attachment.
     *
     * @return The JSON representation of the location attachment.
     * @throws JSONException An error occurred while converting the object to a JSON object.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        int step = branchCounter + 115;
        branchState = step % 128;
        // The base fields go in first and the two coordinates are added to the same object.
        JSONObject o = super.toJSON();

        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, and shifting right by
        // 6 gives 0, which makes the offset 45.
        byte byteAtNum33Pos = (byte) (45 - (Process.getThreadPriority(0) + 20 >> 6));
        long nanos = SystemClock.elapsedRealtimeNanos();

        Object[] objArray6;
        // elapsedRealtimeNanos is positive once the device is running, so the length here works
        // out as 9 - 1 = 8.
        decode(byteAtNum33Pos, 9 - (nanos < 0L ? -1 : (nanos == 0L ? 0 : 1)), "", objArray6 = new Object[1]);
        // JSONObject.put rejects NaN and infinite doubles with a JSONException, so a coordinate
        // left as NaN by the constructor makes this call throw.
        o.put(((String) objArray6[0]).intern(), latitude);

        float zeroFloat = TypedValue.complexToFloat(0);
        Object[] objArray7;
        // Color.blue(0) is 0 and complexToFloat(0) is 0.0, so this call gets offset 51 and length
        // 9.
        decode((byte) (51 - (zeroFloat > 0.0F ? 1 : zeroFloat == 0.0F ? 0 : -1)), 9 + Color.blue(0), "", objArray7 = new Object[1]);
        o.put(((String) objArray7[0]).intern(), longitude);

        int endStep = branchState + 119;
        branchCounter = endStep % 128;
        return o;
    }

    /**
     * Creates a new instance of the ICLocationAttachment class from a JSON object.
     *
     * @param json The JSON object.
     * @return A new instance of the ICLocationAttachment class from a JSON object.
     */
    public static ICLocationAttachment fromJSON(JSONObject json) {
        int step = branchState + 75;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            int zero = 70 / 0;
        }
        // A null argument takes this branch, and its return value is null rather than an
        // attachment.
        if (json == null) {
            int nullStep = branchState + 119;
            branchCounter = nullStep % 128;
            if (nullStep % 2 != 0) {
                ((Object) null).hashCode();
            }
            return null;
        }
        // All parsing is delegated to the JSON constructor.
        ICLocationAttachment attachment = new ICLocationAttachment(json);
        int endStep = branchCounter + 83;
        branchState = endStep % 128;
        return attachment;
    }

    static {
        // The key table and seed must be set here, before any constructor or toJSON call reaches
        // decode, because decode reads both.
        initKeys();
        // The results of these platform calls are discarded.
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getWindowTouchSlop();
        KeyEvent.keyCodeFromString("");
        KeyEvent.getMaxKeyCode();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getJumpTapTimeout();
        int step = branchCounter + 123;
        branchState = step % 128;
    }

    /**
     * Sets up the key table and the seed used by the string decoder.
     */
    static void initKeys() {
        seed = (char) 43708;
        // Because the array is non-null but has zero entries, the transform loop in decode runs no
        // iterations.
        keyTable = new char[]{};
    }

    /**
     * Decodes an obfuscated string pair by pair and stores the result in out[0].
     */
    private static void decode(byte offset, int length, String encoded, Object[] out) {
        // The pair loop indexes this array directly, so it must hold at least length characters.
        char[] encryptedChars = encoded != null ? encoded.toCharArray() : null;
        PairState pairState = new PairState();
        char[] key = keyTable;
        if (key != null) {
            // The key is transformed into a new array, so the static keyTable is left unchanged
            // between calls.
            char[] transformedKey = new char[key.length];
            for (int index = 0; index < key.length; index++) {
                int step = decodeCounter + 63;
                decodeState = step % 128;
                transformedKey[index] = CharCipher.transform(key[index]);
            }
            key = transformedKey;
        }
        // The transformed seed serves as the grid width that turns a row and column into a key
        // index (row * width + column).
        char width = CharCipher.transform(seed);
        char[] bytesDecrypted = new char[length];
        // An odd length decodes its last character on its own by subtracting the offset, then
        // drops it from the pair loop; for example, with length 9, index 8 is handled here and the
        // pairs cover indices 0 to 7.
        if (length % 2 != 0) {
            int step = decodeCounter + 121;
            decodeState = step % 128;
            length--;
            bytesDecrypted[length] = (char) (encryptedChars[length] - offset);
        }
        if (length > 1) {
            pairState.position = 0;
            while (pairState.position < length) {
                pairState.first = encryptedChars[pairState.position];
                pairState.second = encryptedChars[pairState.position + 1];
                // Two equal characters are not looked up in the key; each is decoded by
                // subtracting the offset.
                if (pairState.first == pairState.second) {
                    bytesDecrypted[pairState.position] = (char) (pairState.first - offset);
                    bytesDecrypted[pairState.position + 1] = (char) (pairState.second - offset);
                } else if (getAppId.q(pairState, pairState, width, pairState, pairState, width, pairState, pairState, width, pairState, pairState, width, pairState) == pairState.secondColumn) {
                    int step = decodeCounter + 61;
                    decodeState = step % 128;
                    int firstIndex = com.galbevel.connect.core.internal.permission.PairCipher.shiftedRowIndex(pairState, pairState, width, width, pairState, pairState, width, width, pairState, width, pairState);
                    int secondIndex = pairState.secondRow * width + pairState.secondColumn;
                    bytesDecrypted[pairState.position] = key[firstIndex];
                    bytesDecrypted[pairState.position + 1] = key[secondIndex];
                } else if (pairState.firstRow == pairState.secondRow) {
                    int step = decodeCounter + 33;
                    decodeState = step % 128;
                    pairState.firstColumn = (pairState.firstColumn + width - 1) % width;
                    pairState.secondColumn = (pairState.secondColumn + width - 1) % width;
                    int firstIndex = pairState.firstRow * width + pairState.firstColumn;
                    int secondIndex = pairState.secondRow * width + pairState.secondColumn;
                    bytesDecrypted[pairState.position] = key[firstIndex];
                    bytesDecrypted[pairState.position + 1] = key[secondIndex];
                } else {
                    // Otherwise the two characters swap columns while keeping their own rows.
                    int firstIndex = pairState.firstRow * width + pairState.secondColumn;
                    int secondIndex = pairState.secondRow * width + pairState.firstColumn;
                    bytesDecrypted[pairState.position] = key[firstIndex];
                    bytesDecrypted[pairState.position + 1] = key[secondIndex];
                }
                pairState.position += 2;
            }
        }
        // The XOR is applied to every output character, including those produced by subtracting
        // the offset.
        for (int index = 0; index < bytesDecrypted.length; index++) {
            bytesDecrypted[index] ^= (char) 13722;
        }
        // Callers pass a one-element array and read the decoded string back from index 0.
        out[0] = new String(bytesDecrypted);
    }
}
