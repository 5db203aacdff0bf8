/*
 * Holds a video attachment's duration and preview bitmap on top of the media attachment fields,
 * and moves them to and from JSON. The JSON key names are not literals: each is built at run time
 * by decode from the static keyChars array, which the static initializer fills through initKeys
 * when the class loads, before any constructor or toJSON can run. Reading uses org.json's opt
 * methods, so absent keys give defaults instead of exceptions. The preview travels as a string and
 * is turned into a Bitmap and back by DateConverter.convert.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;

import com.decoder.chars.CharMixer;
import com.decoder.state.ByteState;
import com.galbevel.connect.core.internal.rtm.transport.StateAdvancer;
import com.galbevel.connect.core.internal.DateConverter;

import org.eclipse.paho.client.mqttv3.getClientKey;
import org.eclipse.paho.client.mqttv3.internal.b.startup;
import org.json.JSONException;
import org.json.JSONObject;

public class ICVideoAttachment extends ICMediaAttachment {

    // duration of the video
    private long duration;

    // preview image of video
    private Bitmap previewImage;

    public long getDuration() {
        return duration;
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
        super();
    }

    public ICVideoAttachment(JSONObject json) {
        super(json);

        // optLong yields 0 when the key is absent or its value is not a number, so a missing
        // duration reads as 0.
        setDuration(json.optLong(decode(false, "", new int[]{}).intern()));
        // optString yields an empty string when the key is absent, and that value is still handed
        // to the converter.
        setPreviewImage(DateConverter.convert(json.optString(decode(false, "", new int[]{}).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put(decode(false, "", new int[]{}).intern(), duration);
        // When there is no preview, null is passed to put, and org.json then removes the key
        // instead of storing a value.
        json.put(decode(false, "", new int[]{}).intern(), previewImage != null ? DateConverter.convert(previewImage) : null);
        return json;
    }

    public static ICVideoAttachment fromJSON(JSONObject json) {
        // A null source gives a null attachment rather than a NullPointerException from the parent
        // constructor.
        return json != null ? new ICVideoAttachment(json) : null;
    }

    static {
        // This runs at class initialization, so keyChars is set before any decode call made from
        // constructors or toJSON.
        initKeys();
    }

    /**
     * Encoded characters from which the JSON keys are decoded
     */
    private static char[] keyChars;

    static void initKeys() {
        keyChars = new char[]{

        };
    }

    /**
     * Decodes a key from {@link #keyChars}; params holds offset, length, shift and rotation.
     */
    private static String decode(boolean reverse, String mask, int[] params) {
        try {
            // Precondition for the steps below: params needs at least four entries, and the mask
            // needs at least length bytes.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            ByteState state = new ByteState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            char[] source = keyChars;
            if (source != null) {
                char[] transformed = new char[source.length];
                for (int i = 0; i < source.length; i++) {
                    // Each source character goes through getClientKey.y into a fresh array, so
                    // keyChars itself is never altered by decoding.
                    transformed[i] = getClientKey.y(source[i]);
                }
                source = transformed;
            }

            char[] chars = new char[length];
            // Needs offset + length to be no more than the source length, or arraycopy throws.
            System.arraycopy(source, offset, chars, 0, length);

            // each character is combined with the previously decoded one
            if (maskBytes != null) {
                char[] mixed = new char[length];
                char previous = '\0';
                state.position = 0;
                while (state.position < length) {
                    // A mask byte of 1 picks CharMixer.combine and any other value picks
                    // startup.C. Each result becomes the previous character for the next step, and
                    // the first step uses '\0'.
                    if (maskBytes[state.position] == 1) {
                        mixed[state.position] = CharMixer.combine(chars[state.position], previous);
                    } else {
                        mixed[state.position] = startup.C(chars[state.position], previous);
                    }
                    previous = mixed[state.position];
                    // The loop ends only if this call moves state.position forward.
                    StateAdvancer.advance(state, state);
                }
                chars = mixed;
            }

            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation places: for length 5 and rotation 2, "abcde" becomes
                // "cdeab". Rotation must not exceed length.
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }

            if (reverse) {
                char[] reversed = new char[length];
                state.position = 0;
                while (state.position < length) {
                    reversed[state.position] = chars[length - state.position - 1];
                    state.position++;
                }
                chars = reversed;
            }

            if (shift > 0) {
                state.position = 0;
                while (state.position < length) {
                    // Lowers every character code by shift, so 'd' (100) with shift 3 becomes 'a'
                    // (97).
                    chars[state.position] = (char) (chars[state.position] - shift);
                    state.position++;
                }
            }

            return new String(chars);
        } catch (Throwable e) {
            // Any failure, checked ones such as UnsupportedEncodingException included, is rethrown
            // unchanged without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape. The RuntimeException return type
        // lets callers write throw sneakyThrow(e), so their method is seen to end there.
        throw (T) thrown;
    }

}
