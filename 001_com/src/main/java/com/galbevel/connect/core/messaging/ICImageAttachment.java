/*
 * ICImageAttachment extends ICMediaAttachment with an optional Bitmap preview that travels through
 * JSON as a string made by BitmapCodec. The JSON constructor and toJSON each get the preview's key
 * at run time by calling decode, which rebuilds a string from the keyChars table and an offset and
 * is then interned. fromJSON returns null for a null object and otherwise delegates to the JSON
 * constructor, which lets the superclass consume the same object first. The static offsetA/offsetB
 * and counterA/counterB fields are scratch counters shared by every instance; they only choose
 * between branches.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.decoder.state.IndexState;
import com.galbevel.connect.core.inappnotification.views.ICInAppBannerNotificationViewBinder;
import com.galbevel.connect.core.internal.util.BitmapCodec;
import com.galbevel.connect.core.internal.codec.CharMapper;
import com.galbevel.connect.core.messaging.store.ICDefaultMessageStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A media attachment that adds a preview Bitmap; the Bitmap is never put into JSON directly, only
 * its BitmapCodec string form.
 */
public class ICImageAttachment extends ICMediaAttachment {

    /**
     * May be null; toJSON then writes no preview entry.
     */
    private Bitmap previewImage;
    /**
     * Lookup table for decode; each char is passed through CharMapper before use, so this array
     * itself is never rewritten.
     */
    private static char[] keyChars;
    /**
     * Passed to ICInAppBannerNotificationViewBinder.keyOffset, whose result is subtracted from
     * every char decode produces.
     */
    private static int keyA;
    /**
     * Only consulted when flagB is false: false selects the int-array path, true the char-array
     * path.
     */
    private static boolean flagA;
    /**
     * True selects the byte path in decode, the one that the String argument feeds.
     */
    private static boolean flagB;
    /**
     * offsetA and offsetB are updated from each other as (value + constant) % 128, so they stay in
     * 0..127.
     */
    private static int offsetA;
    private static int offsetB;
    /**
     * counterA and counterB play the same role inside decode, kept apart from the offsets used by
     * the instance methods.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    static {
        offsetA = 0;
        offsetB = 1;
        // initKeys has to run before any decode call; doing it in the static block guarantees this
        // before any constructor or toJSON runs.
        initKeys();
        TextUtils.lastIndexOf("", '0');
        // With offsetB just set to 1, step is 52: offsetA becomes 52 and, the step being even, the
        // switch takes its default branch.
        int step = offsetB + 51;
        offsetA = step % 128;
        switch (step % 2 != 0 ? 72 : 19) {
            case 72:
                try {
                    ((Object) null).hashCode();
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    public Bitmap getPreviewImage() {
        int pad = 2 % 2;
        int step = offsetB + 69;
        offsetA = step % 128;
        if (step % 2 != 0) {}
        // The field is copied to a local before the counters move again, and that local is what
        // the method hands back.
        Bitmap previewImage = this.previewImage;
        int nextStep = offsetA + 107;
        offsetB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 61 : 56) {
            case 56:
                return previewImage;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return previewImage;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    public void setPreviewImage(Bitmap bitmap) {
        int pad = 2 % 2;
        int step = offsetB + 63;
        offsetA = step % 128;
        if (step % 2 != 0) {}
        // Stores the reference as given, without copying; passing null clears the preview.
        this.previewImage = bitmap;
        int nextStep = offsetA + 25;
        offsetB = nextStep % 128;
        switch (nextStep % 2 == 0 ? 68 : 85) {
            case 68:
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public ICImageAttachment() {
    }

    public ICImageAttachment(JSONObject json) {
        // super(json) runs first with the same object; this constructor then adds only the preview
        // image.
        super(json);
        Object[] objArr;
        decode(127 - TextUtils.getOffsetBefore("", 0), null, null, "", objArr = new Object[1]);
        // optString does not throw on a missing key; BitmapCodec.decode turns the stored text back
        // into a Bitmap, mirroring the encode call in toJSON.
        setPreviewImage(BitmapCodec.decode(json.optString(((String) objArr[0]).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        int pad = 2 % 2;
        int step = offsetA + 11;
        offsetB = step % 128;
        if (step % 2 == 0) {}
        // The base class builds the object first, and the preview key is added to that same
        // object, so both share one JSON level.
        JSONObject json = super.toJSON();
        Object[] objArr;
        decode(127 + (ViewConfiguration.getTouchSlop() >> 8), null, null, "", objArr = new Object[1]);
        // The key is rebuilt on every call rather than cached; intern() returns the canonical
        // String instance for it.
        String key = ((String) objArr[0]).intern();
        String encodedImage;
        // Only a non-null preview is encoded; otherwise encodedImage stays null.
        switch (this.previewImage != null ? 0 : 1) {
            case 0:
                encodedImage = BitmapCodec.encode(this.previewImage);
                break;
            default:
                {
                    encodedImage = null;
                    int nextStep = offsetA + 7;
                    offsetB = nextStep % 128;
                    if (nextStep % 2 == 0) {
                        int filler = 5 / 4;
                        break;
                    }
                    int filler = 2 % 2;
                    break;
                }
        }
        // With org.json, put with a null value removes the name, so an absent preview means the
        // key is simply not in the output.
        json.put(key, encodedImage);
        int lastStep = offsetB + 101;
        offsetA = lastStep % 128;
        switch (lastStep % 2 != 0 ? 90 : 24) {
            case 24:
                return json;
            default:
                try {
                    ((Object) null).hashCode();
                    return json;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    public static ICImageAttachment fromJSON(JSONObject json) {
        int pad = 2 % 2;
        // A null object leads to a null result; any other object is handed to the JSON
        // constructor.
        switch (json == null ? 75 : 77) {
            case 75:
                {
                    int step = offsetA + 85;
                    offsetB = step % 128;
                    ICImageAttachment attachment;
                    if (step % 2 == 0) {
                        try {
                            attachment = null;
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    } else {
                        attachment = null;
                    }
                    int nextStep = offsetB + 67;
                    offsetA = nextStep % 128;
                    switch (nextStep % 2 != 0 ? 1 : 0) {
                        case 1:
                            try {
                                int length = ((Object[]) null).length;
                                return attachment;
                            } catch (Throwable th) {
                                throw th;
                            }
                        default:
                            return attachment;
                    }
                }
            default:
                return new ICImageAttachment(json);
        }
    }

    static void initKeys() {
        // Sets every decode parameter at once: keyA for the per-char offset, flagA and flagB to
        // pick the input path, keyChars as the table.
        keyA = -1821860472;
        flagA = true;
        keyChars = new char[]{};
        flagB = true;
    }

    // Rebuilds an encoded string from the key table and writes it to out[0].
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] out) {
        // Every Throwable raised here, including the checked exception getBytes can throw, is
        // caught at the end and rethrown unchanged.
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            Object[] result = out;
            int pad = 2 % 2;
            // A non-null String is turned into ISO-8859-1 bytes, one byte per char, so each char
            // becomes one table index.
            switch (byteSource != null ? 75 : 79) {
                case 79:
                    break;
                default:
                    {
                        int step = counterA + 63;
                        counterB = step % 128;
                        if (step % 2 == 0) {
                            byteSource = ((String) byteSource).getBytes("ISO-8859-1");
                            try {
                                int length = ((Object[]) null).length;
                                break;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        byteSource = ((String) byteSource).getBytes("ISO-8859-1");
                        break;
                    }
            }
            byte[] byteCodes = (byte[]) byteSource;
            // The char-array input comes from the chars argument, converted only when it is
            // present.
            switch (charSource != null ? 11 : 4) {
                case 11:
                    charSource = ((String) charSource).toCharArray();
                    break;
                default:
                    break;
            }
            char[] charCodes = (char[]) charSource;
            int shift = offset;
            int[] intInput = codes;
            char[] charInput = charCodes;
            byte[] byteInput = byteCodes;
            IndexState decodeState = new IndexState();
            char[] table = keyChars;
            // The table is mapped into a fresh array, one CharMapper.map call per entry, leaving
            // keyChars intact for later calls.
            if (table != null) {
                char[] source = table;
                int length = source.length;
                char[] mapped = new char[length];
                int index = 0;
                int step = counterA + 77;
                counterB = step % 128;
                if (step % 2 == 0) {
                    int filler = 3 * 3;
                } else {
                    int filler = 2 % 2;
                }
                for (; index < length; index++) {
                    mapped[index] = CharMapper.map(source[index]);
                }
                table = mapped;
                int filler = 2 % 2;
            }
            char[] keyTable = table;
            // One offset is computed per call and subtracted from each char looked up in the
            // table.
            int keyOffset = ICInAppBannerNotificationViewBinder.keyOffset(keyA);
            // The byte path reads its input from the end: with three bytes, output index 0 takes
            // input[2], so the result is the reverse order. Java bytes are signed, so the table
            // index byte + shift ranges from shift - 128 to shift + 127.
            switch (flagB ? 1 : 0) {
                case 1:
                    {
                        byte[] input = byteInput;
                        decodeState.length = input.length;
                        char[] decoded = new char[decodeState.length];
                        decodeState.index = 0;
                        int filler = 2 % 2;
                        while (decodeState.index < decodeState.length) {
                            decoded[decodeState.index] = (char) (keyTable[input[decodeState.length - 1 - decodeState.index] + shift] - keyOffset);
                            // The loop ends only once advance has moved decodeState.index up to
                            // decodeState.length.
                            ICDefaultMessageStore.advance(decodeState, decodeState);
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                default:
                    // Unlike the byte path, the int and char paths subtract shift from each input
                    // value before the table lookup.
                    switch (flagA ? 1 : 0) {
                        case 0:
                            {
                                int[] input = intInput;
                                decodeState.length = input.length;
                                char[] decoded = new char[decodeState.length];
                                decodeState.index = 0;
                                while (true) {
                                    switch (decodeState.index < decodeState.length ? 0 : 1) {
                                        case 1:
                                            result[0] = new String(decoded);
                                            return;
                                        default:
                                            decoded[decodeState.index] = (char) (keyTable[input[decodeState.length - 1 - decodeState.index] - shift] - keyOffset);
                                            decodeState.index++;
                                            continue;
                                    }
                                }
                            }
                        default:
                            {
                                char[] input = charInput;
                                decodeState.length = input.length;
                                char[] decoded = new char[decodeState.length];
                                decodeState.index = 0;
                                while (decodeState.index < decodeState.length) {
                                    int step = counterB + 63;
                                    counterA = step % 128;
                                    if (step % 2 != 0) {
                                        decoded[decodeState.index] = (char) (keyTable[input[decodeState.length + 0 >>> decodeState.index] - shift] - keyOffset);
                                        ICDefaultMessageStore.advance(decodeState, decodeState);
                                        continue;
                                    }
                                    decoded[decodeState.index] = (char) (keyTable[input[decodeState.length - 1 - decodeState.index] - shift] - keyOffset);
                                    ICDefaultMessageStore.advance(decodeState, decodeState);
                                }
                                result[0] = new String(decoded);
                                return;
                            }
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked exception leave this method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through; the
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
