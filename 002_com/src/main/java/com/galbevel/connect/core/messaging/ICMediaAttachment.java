/*
 * Describes a media attachment by id, size and URL, and converts it to and from JSON, adding these
 * to ICAttachment's fields. The JSON constructor reads all three under key names produced at run
 * time by decodeString, which needs cipherKey from class initialization. If the URL fails to
 * parse, the error is logged and url is left null. toJSON writes the values back and turns a null
 * URL into empty text. fromJSON returns null for null input, and every accessor advances static
 * counters shared by all instances.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.stepper.core.DecodeStepper;
import com.decodestate.core.DecodeState;
import com.galbevel.connect.core.internal.keystore.CharCipher;
import com.galbevel.connect.core.internal.logging.InternalLog;
import com.galbevel.connect.core.internal.logging.level.LogLevel;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICMediaAttachment extends ICAttachment {

    /**
     * Read with optString, so it is empty text rather than null when the key is absent. It is
     * written back unchanged, including when null.
     */
    private String mediaId;
    /**
     * Read with optLong, which gives 0 when the key is missing or not numeric.
     */
    private long size;
    /**
     * Null when never set, or when the stored text could not be parsed as a URL. toJSON writes it
     * as empty text in that case.
     */
    private URL url;

    /**
     * Assigned only by this class's initCipherKey. This class's decodeString uses only this key;
     * ICLocationAttachment keeps a separate one.
     */
    private static long cipherKey;
    // Counters driving the opaque branch checks.
    private static int branchCounter;
    private static int branchState;
    private static int decodeCounter = 0;
    private static int decodeState = 1;

    static {
        branchCounter = 0;
        branchState = 1;
        // Must run before any decodeString call, and the static block guarantees this ordering for
        // every constructor and toJSON call.
        initCipherKey();
        ViewConfiguration.getKeyRepeatDelay();
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getPressedStateDuration();
        ExpandableListView.getPackedPositionType(0L);
        // On first load branchCounter is 0, so i is 87 and branchState becomes 87.
        int i = branchCounter + 87;
        branchState = i % 128;
        if (i % 2 == 0) {
        }
    }

    public void setMediaId(String mediaId) {
        int i = 2 % 2;
        int step = branchCounter + 107;
        branchState = step % 128;
        if (step % 2 == 0) {
        }
        this.mediaId = mediaId;
        int nextStep = branchCounter + 79;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public String getMediaId() {
        int i = 2 % 2;
        int step = branchCounter + 39;
        branchState = step % 128;
        String mediaId;
        if (step % 2 == 0) {
            mediaId = this.mediaId;
            try {
                int quotient = 24 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            mediaId = this.mediaId;
        }
        return mediaId;
    }

    public long getSize() {
        int i = 2 % 2;
        int step = branchState + 99;
        branchCounter = step % 128;
        if (step % 2 != 0) {
        }
        long size = this.size;
        int nextStep = branchCounter + 5;
        branchState = nextStep % 128;
        if (nextStep % 2 == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return size;
    }

    public void setSize(long size) {
        int i = 2 % 2;
        int step = branchState + 5;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            this.size = size;
        } else {
            this.size = size;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public URL getURL() {
        int i = 2 % 2;
        int step = branchCounter + 9;
        branchState = step % 128;
        if (step % 2 == 0) {
        }
        URL url = this.url;
        int nextStep = branchState + 43;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
        }
        return url;
    }

    public void setURL(URL url) {
        int i = 2 % 2;
        int step = branchCounter + 79;
        branchState = step % 128;
        if (step % 2 == 0) {
            this.url = url;
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.url = url;
        }
    }

    public ICMediaAttachment() {
    }

    /**
     * Needs a non-null json; fromJSON handles the null case. Fields are read in the order size,
     * media id, URL. Only the URL step is inside the try, so a bad URL still leaves size and
     * mediaId set.
     */
    public ICMediaAttachment(JSONObject json) {
        super(json);
        Object[] sizeKey = new Object[1];
        decodeString("", View.combineMeasuredStates(0, 0), sizeKey);
        // A missing size key stores 0 here.
        setSize(json.optLong(((String) sizeKey[0]).intern()));
        Object[] mediaIdKey = new Object[1];
        decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0), mediaIdKey);
        setMediaId(json.optString(((String) mediaIdKey[0]).intern()));
        try {
            Object[] urlKey = new Object[1];
            decodeString("", ViewConfiguration.getTouchSlop() >> 8, urlKey);
            // new URL throws MalformedURLException for text without a known protocol. The empty
            // text that toJSON writes for a null URL is one such case, so a round trip keeps url
            // null.
            setURL(new URL(json.optString(((String) urlKey[0]).intern())));
        } catch (MalformedURLException e) {
            // The tag is decoded only when error logging is enabled, so a disabled level skips the
            // decode work.
            if (InternalLog.isLoggable(LogLevel.ERROR)) {
                LogLevel level = LogLevel.ERROR;
                Object[] logTag = new Object[1];
                decodeString("", ViewConfiguration.getLongPressTimeout() >> 16, logTag);
                InternalLog.log(level, ((String) logTag[0]).intern(), e.toString());
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int i = 2 % 2;
        int step = branchCounter + 89;
        branchState = step % 128;
        if (step % 2 == 0) {
        }
        // The three media fields are added on top of whatever the base class writes.
        JSONObject json = super.toJSON();
        Object[] sizeKey = new Object[1];
        decodeString("", 1 + ImageFormat.getBitsPerPixel(0), sizeKey);
        json.put(((String) sizeKey[0]).intern(), this.size);
        Object[] mediaIdKey = new Object[1];
        decodeString("", ViewConfiguration.getEdgeSlop() >> 16, mediaIdKey);
        // JSONObject.put with a null value removes the key instead of storing null, so a null
        // mediaId leaves no entry.
        json.put(((String) mediaIdKey[0]).intern(), this.mediaId);
        Object[] urlKey = new Object[1];
        decodeString("", -1 - (byte) KeyEvent.getModifierMetaStateMask(), urlKey);
        String urlKeyName = ((String) urlKey[0]).intern();
        String urlText;
        // The URL key is always present in the output. A null URL becomes empty text, which the
        // JSON constructor then fails to parse and leaves as null.
        if (this.url != null) {
            urlText = this.url.toString();
        } else {
            urlText = "";
            int nextStep = branchCounter + 1;
            branchState = nextStep % 128;
            if (nextStep % 2 == 0) {
            }
            int parity = 2 % 2;
        }
        json.put(urlKeyName, urlText);
        return json;
    }

    /**
     * Returns null for null input; any non-null object goes straight to the JSON constructor.
     */
    public static ICMediaAttachment fromJSON(JSONObject json) {
        int i = 2 % 2;
        if (json != null) {
            return new ICMediaAttachment(json);
        }
        int step = branchState + 123;
        branchCounter = step % 128;
        if (step % 2 != 0) {
        }
        int nextStep = branchState + 11;
        branchCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    static void initCipherKey() {
        // Read by decodeString on every call, both directly and XORed with a fixed constant.
        cipherKey = -4231523681986597417L;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(String encoded, int seed, Object[] result) {
        int i = 2 % 2;
        char[] chars;
        if (encoded != null) {
            int step = decodeState + 119;
            decodeCounter = step % 128;
            chars = encoded.toCharArray();
            if (step % 2 != 0) {
                try {
                    ((Object) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            chars = null;
        }
        DecodeState state = new DecodeState();
        // The buffer comes from DecodeState.prepare, using cipherKey XOR a fixed constant, the
        // input chars and the seed. Its first four chars form a header that is XORed into every
        // later char.
        char[] decoded = DecodeState.prepare(cipherKey ^ 0xe6ddb47a1f49f8e5L, chars, seed);
        // Starting at index 4 leaves the header untouched. For example, position 5 is XORed with
        // header char 1, then mixed with offset 1 and cipherKey.
        state.position = 4;
        while (state.position < decoded.length) {
            state.offset = state.position - 4;
            decoded[state.position] = CharCipher.Mixer.mix(decoded[state.position]
                    ^ decoded[state.position % 4], state.offset, cipherKey);
            // The loop relies on advance to move state.position forward until it reaches
            // decoded.length.
            DecodeStepper.advance(state, state);
            int loopStep = decodeCounter + 67;
            decodeState = loopStep % 128;
            if (loopStep % 2 == 0) {
                int one = 5 / 5;
            } else {
                int parity = 2 % 2;
            }
        }
        // Drops the four header chars and keeps the rest as the result.
        result[0] = new String(decoded, 4, decoded.length - 4);
    }
}
