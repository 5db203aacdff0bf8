/*
 * Holds a latitude and longitude pair as an attachment and converts it to and from JSON, adding
 * both to the fields ICAttachment handles. The JSON constructor and toJSON get each key name at
 * run time from decodeString, which relies on cipherKey being set during class initialization.
 * fromJSON wraps the constructor with a null check. Each accessor also advances the static
 * counters branchState and branchCounter, which all instances share.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.stepper.core.DecodeStepper;
import com.decodestate.core.DecodeState;
import com.galbevel.connect.core.internal.keystore.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ICLocationAttachment extends ICAttachment {

    /**
     * Read from JSON with optDouble and written back with put; stays 0.0 when the object is built
     * with the no-argument constructor.
     */
    private double latitude;
    private double longitude;

    /**
     * Assigned only by initCipherKey. decodeString XORs it with a fixed constant to prepare its
     * buffer, and also passes it to every per-char mix step.
     */
    private static long cipherKey;
    // Counters driving the opaque branch checks.
    private static int branchCounter;
    /**
     * Each method computes a new value for one counter from one of the two counters plus a
     * constant, then reduces it mod 128, so both stay within 0..127.
     */
    private static int branchState;
    /**
     * decodeString keeps its own pair of counters, separate from the pair the accessors use.
     */
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        branchCounter = 0;
        branchState = 1;
        // The static block runs before any instance exists, so cipherKey is already set when a
        // constructor or toJSON first calls decodeString.
        initCipherKey();
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getWindowTouchSlop();
        ImageFormat.getBitsPerPixel(0);
        // On first load branchCounter is 0, so i is 87 and branchState becomes 87.
        int i = branchCounter + 87;
        branchState = i % 128;
        if (i % 2 == 0) {
        }
    }

    public double getLatitude() {
        int i = 2 % 2;
        int step = branchState + 49;
        branchCounter = step % 128;
        if (step % 2 != 0) {
        }
        double latitude = this.latitude;
        int nextStep = branchCounter + 109;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return latitude;
    }

    public void setLatitude(double latitude) {
        int i = 2 % 2;
        int step = branchCounter + 107;
        branchState = step % 128;
        if (step % 2 == 0) {
        }
        // Stores the value as given. This includes NaN, which the JSON constructor passes in when
        // the coordinate key is absent.
        this.latitude = latitude;
        int nextStep = branchState + 51;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
        }
    }

    public double getLongitude() {
        int i = 2 % 2;
        int step = branchCounter + 55;
        branchState = step % 128;
        double longitude;
        if (step % 2 != 0) {
            longitude = this.longitude;
        } else {
            longitude = this.longitude;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = branchState + 117;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
        }
        return longitude;
    }

    public void setLongitude(double longitude) {
        int i = 2 % 2;
        int step = branchCounter + 13;
        branchState = step % 128;
        if (step % 2 != 0) {
            this.longitude = longitude;
        } else {
            this.longitude = longitude;
            try {
                int quotient = 87 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int nextStep = branchCounter + 111;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int quotient = 94 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public ICLocationAttachment() {
    }

    /**
     * Needs a non-null json, because optDouble is called on it directly; use fromJSON when the
     * input may be null. A missing or non-numeric entry makes optDouble return NaN, and that NaN
     * is stored as is.
     */
    public ICLocationAttachment(JSONObject json) {
        super(json);
        Object[] latitudeKey = new Object[1];
        // Decodes the key under which latitude is read into latitudeKey[0]. The interned String is
        // then handed to optDouble.
        decodeString("", View.resolveSizeAndState(0, 0, 0), latitudeKey);
        setLatitude(json.optDouble(((String) latitudeKey[0]).intern()));
        Object[] longitudeKey = new Object[1];
        // The longitude key comes from a separate decodeString call with its own seed.
        decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16, longitudeKey);
        setLongitude(json.optDouble(((String) longitudeKey[0]).intern()));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int i = 2 % 2;
        int step = branchCounter + 119;
        branchState = step % 128;
        if (step % 2 == 0) {
        }
        // Starts from the base class JSON so that both coordinates sit alongside its fields. put
        // replaces any entry already stored under the same key.
        JSONObject json = super.toJSON();
        Object[] latitudeKey = new Object[1];
        decodeString("", -1 - MotionEvent.axisFromString(""), latitudeKey);
        // JSONObject.put throws JSONException for a NaN or infinite double. An attachment read
        // from JSON that lacked a coordinate therefore cannot be written back.
        json.put(((String) latitudeKey[0]).intern(), this.latitude);
        Object[] longitudeKey = new Object[1];
        decodeString("", ViewConfiguration.getEdgeSlop() >> 16, longitudeKey);
        json.put(((String) longitudeKey[0]).intern(), this.longitude);
        int nextStep = branchCounter + 125;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return json;
    }

    /**
     * Returns null for null input instead of throwing; any other object goes to the JSON
     * constructor.
     */
    public static ICLocationAttachment fromJSON(JSONObject json) {
        int i = 2 % 2;
        int step = branchState + 3;
        branchCounter = step % 128;
        boolean missing;
        if (step % 2 != 0) {
            try {
                int quotient = 59 / 0;
                missing = json == null;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            missing = json == null;
        }
        if (missing) {
            int nextStep = branchCounter + 17;
            branchState = nextStep % 128;
            if (nextStep % 2 == 0) {
            }
            return null;
        }
        return new ICLocationAttachment(json);
    }

    /**
     * Called from the static initializer; decodeString reads the value it assigns.
     */
    static void initCipherKey() {
        cipherKey = 1133097860348256881L;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String encoded, int seed, Object[] result) {
        int i = 2 % 2;
        int step = decodeState + 97;
        decodeCounter = step % 128;
        if (step % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        char[] chars;
        // A null input is passed to prepare as a null array rather than being rejected here.
        if (encoded != null) {
            chars = encoded.toCharArray();
            int parity = 2 % 2;
        } else {
            chars = null;
        }
        DecodeState state = new DecodeState();
        // prepare builds the working buffer from cipherKey XOR a fixed constant, the input chars
        // and the seed. The first four chars of that buffer act as a header used to transform
        // every later char.
        char[] decoded = DecodeState.prepare(cipherKey ^ 0xe6ddb47a1f49f8e5L, chars, seed);
        // Work starts at index 4, so the header stays unchanged and can serve as the XOR source.
        // For example, position 6 is XORed with header char 2, then mixed with offset 2 and
        // cipherKey.
        state.position = 4;
        while (state.position < decoded.length) {
            int loopStep = decodeCounter + 97;
            decodeState = loopStep % 128;
            if (loopStep % 2 == 0) {
            }
            state.offset = state.position - 4;
            decoded[state.position] = CharCipher.Mixer.mix(decoded[state.position]
                    ^ decoded[state.position % 4], state.offset, cipherKey);
            // The loop relies on advance to move state.position forward toward decoded.length.
            DecodeStepper.advance(state, state);
        }
        // Only the chars after the four-char header form the decoded string.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }
}
