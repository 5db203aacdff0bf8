/*
 * ICImageAttachment adds an optional preview bitmap to a media attachment and carries it through
 * JSON. The JSON constructor and toJSON each build the property name at runtime with decode, then
 * read it through PreviewCodec.decodeBitmap or write it through PreviewCodec.encodeBitmap. The
 * static initializer fills the three cipher fields through initKeys before any decode call can
 * read them. fromJSON wraps the constructor and turns null input into null.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.lorrivel.core.CipherState;
import com.galbevel.connect.core.internal.codec.IndexCodec;
import com.galbevel.connect.core.internal.filemanager.download.cipher.DownloadCipher;
import com.galbevel.connect.core.internal.imaging.PreviewCodec;
import com.keys.index.KeyIndexer;

import org.json.JSONException;
import org.json.JSONObject;

public class ICImageAttachment extends ICMediaAttachment {

    /**
     * Stays null until set; toJSON writes it only when it is non-null.
     */
    private Bitmap previewImage;

    /**
     * These three values are never used raw; decode XORs each with the same 64-bit constant before
     * mixing them into every output char.
     */
    private static long cipherSeed;
    private static int cipherMask;
    private static char cipherChar;

    static {
        // This must run first, because decode reads the cipher fields, and the constructor and
        // toJSON both call decode.
        initKeys();
        KeyEvent.keyCodeFromString("");
        AudioTrack.getMaxVolume();
    }

    public Bitmap getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(Bitmap previewImage) {
        this.previewImage = previewImage;
    }

    public ICImageAttachment() {
        super();
    }

    public ICImageAttachment(JSONObject json) {
        // The base class parses its own fields first, so this constructor only has to add the
        // preview.
        super(json);
        Object[] key = new Object[1];
        // Color.argb(0, 0, 0, 0) is 0, so the offset is the bare constant; the salt comes from the
        // process id shifted right 22 bits.
        decode(478214063 - Color.argb(0, 0, 0, 0), "\0\0\0\0", "",
                (char) (android.os.Process.myPid() >> 22), "", key);
        // optString returns an empty string when the property is missing, so the codec gets a
        // string even then.
        setPreviewImage(PreviewCodec.decodeBitmap(json.optString(((String) key[0]).intern())));
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        Object[] key = new Object[1];
        decode(478214063 + (ViewConfiguration.getDoubleTapTimeout() >> 16), "\0\0\0\0", "",
                (char) TextUtils.indexOf("", "", 0), "", key);
        // Putting null into a JSONObject removes the mapping, so an attachment without a preview
        // has no preview property in its output.
        json.put(((String) key[0]).intern(),
                previewImage != null ? PreviewCodec.encodeBitmap(previewImage) : null);
        return json;
    }

    public static ICImageAttachment fromJSON(JSONObject json) {
        // Returns null rather than throwing for null input.
        return (json != null) ? new ICImageAttachment(json) : null;
    }

    static void initKeys() {
        cipherMask = -2058470118;
        cipherChar = '\u3a55';
        cipherSeed = 4917290226722684186L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(int offset, String seed, String mask, char salt, String data, Object[] out) {
        // The output has one char per data char, so a null data string has no output length to
        // use.
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] maskChars = mask != null ? mask.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        CipherState state = new CipherState();
        char[] keys = new char[maskChars.length];
        char[] rounds = new char[seedChars.length];
        System.arraycopy(maskChars, 0, keys, 0, keys.length);
        System.arraycopy(seedChars, 0, rounds, 0, rounds.length);
        keys[0] ^= salt;
        // The seed string needs at least three chars for this index; only the low 16 bits of
        // offset survive the char cast.
        rounds[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        state.position = 0;
        // Each pass gets a source and a target slot from the shared state, mixes, then stores the
        // mixed value as the new key for the target slot.
        while (state.position < length) {
            int source = KeyIndexer.sourceIndex(state);
            int target = IndexCodec.Rotation.targetIndex(state);
            com.galbevel.connect.core.internal.filemanager.crypto.state.round.StateMixer.mix(state,
                    keys[state.position % 4] * 32718, rounds[source]);
            rounds[target] = DownloadCipher.combine(keys[target] * 32718, rounds[source]);
            keys[target] = state.mixed;
            // The long and int terms are cut to 16 bits by the casts, so only their low char bits
            // affect the result.
            result[state.position] = (char) (int) (dataChars[state.position] ^ keys[target]
                    ^ (cipherSeed ^ 0x443db968854e3d1aL) ^ (int) (cipherMask ^ 0x443db968854e3d1aL)
                    ^ (char) (int) (cipherChar ^ 0x443db968854e3d1aL));
            state.position++;
        }
        out[0] = new String(result);
    }
}
