/*
 * Holds one interactive button (type, identifier, image URL, action link, title and a JSON
 * payload) and moves it between a JSONObject, an Android Parcel and back. fromJSON is the JSON
 * entry point: it returns null for null input and otherwise builds the button through the private
 * JSON constructor, whose key names come from decode. toJSON rebuilds those same keys from the
 * same encoded int arrays, so reading and writing agree. The Parcel constructor and writeToParcel
 * share a fixed field order. Every accessor also advances the static evenCounter and oddCounter
 * modulo 128; these counters hold no button data and are shared by all instances.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.BlockState;
import com.codec.step.BlockStepper;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.filemanager.block.round.function.RoundFunction;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.g.LogSettings.LogLevel;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICButton {
    /**
     * Stored as the enum and moved to and from JSON through toStringId and fromStringId.
     */
    private ICInteractiveDataType type;
    private String identifier;
    private URL imageUrl;
    /**
     * Filled from the same string as actionUri and written to the Parcel, but toJSON emits only
     * actionUri, so it does not survive a JSON round trip.
     */
    @Deprecated
    private URL actionUrl;
    private Uri actionUri;
    private String title;
    private JSONObject payload;
    /**
     * Used only inside decode; each decode call updates them modulo 128.
     */
    private static int decodeEvenCounter = 0;
    private static int decodeOddCounter = 1;
    /**
     * Set to 0 and 1 in the static block and then stepped by the accessors, always kept below 128
     * by the modulo.
     */
    private static int evenCounter;
    private static int oddCounter;
    /**
     * Filled by initKeyTable in the static block; decode builds its round keys from it, so it must
     * be set before any key name is decoded.
     */
    private static int[] keyTable;

    /**
     * Reads seven values in the exact order writeToParcel writes them; reordering either side
     * shifts every later field into the wrong slot and breaks the casts.
     */
    protected ICButton(Parcel in) {
        this.type = (ICInteractiveDataType)in.readValue(ICInteractiveDataType.class.getClassLoader());
        this.identifier = (String)in.readValue(String.class.getClassLoader());
        this.imageUrl = (URL)in.readValue(String.class.getClassLoader());
        this.actionUrl = (URL)in.readValue(String.class.getClassLoader());
        this.actionUri = (Uri)in.readValue(String.class.getClassLoader());
        this.title = (String)in.readValue(String.class.getClassLoader());
        // The payload is carried as JSON text, because writeToParcel writes payload.toString()
        // rather than the object.
        String payloadString = (String)in.readValue(String.class.getClassLoader());
        try {
            this.payload = payloadString != null ? new JSONObject(payloadString) : null;
        }
        catch (JSONException e) {
            // A payload string that no longer parses becomes null instead of failing the whole
            // button.
            this.payload = null;
        }
    }

    /**
     * Every key is read with optString or optJSONObject, so a missing key yields "" or null rather
     * than an exception.
     */
    private ICButton(JSONObject buttonJSON) {
        Object[] decoded = new Object[1];
        decode(new int[]{216115852, 1597207538}, 4 + Drawable.resolveOpacity((int)0, (int)0), decoded);
        // A missing type key reaches fromStringId as "", not null.
        this.setType(ICInteractiveDataType.fromStringId(buttonJSON.optString(((String)decoded[0]).intern())));
        decoded = new Object[1];
        decode(new int[]{1247692231, -873417808, -1075182777, -2048473568, 1546637206, 1694526137}, 10 + TextUtils.getCapsMode((CharSequence)"", (int)0, (int)0), decoded);
        this.setIdentifier(buttonJSON.optString(((String)decoded[0]).intern()));
        decoded = new Object[1];
        decode(new int[]{-1615474567, -401651833, 1220250267, -160933945}, 8 - (KeyEvent.getMaxKeyCode() >> 16), decoded);
        String imageURLString = buttonJSON.optString(((String)decoded[0]).intern());
        // Empty or missing strings are skipped, so imageUrl stays null rather than holding a blank
        // URL.
        if (!TextUtils.isEmpty(imageURLString)) {
            try {
                this.setImageUrl(new URL(imageURLString));
            }
            catch (MalformedURLException exception) {
                // A malformed image URL is only logged at ERROR level, and then only when that
                // level is enabled; building the button carries on with imageUrl null.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    LogLevel logLevel = LogLevel.ERROR;
                    int[] encodedTag = {-34204078, -1293514134, 2078457443, -1290835007};
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] tagHolder = new Object[1];
                    decode(encodedTag, 7 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), tagHolder);
                    Logger.log(logLevel, ((String)tagHolder[0]).intern(), exception.toString());
                }
            }
        }
        decoded = new Object[1];
        decode(new int[]{-446997337, 233373666}, 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), decoded);
        String actionURLString = buttonJSON.optString(((String)decoded[0]).intern());
        if (!TextUtils.isEmpty(actionURLString)) {
            try {
                // The Uri is set first, so when new URL throws (for example on a scheme that
                // java.net.URL does not know), actionUri stays set while actionUrl stays null.
                this.setActionUri(Uri.parse((String)actionURLString));
                this.setActionUrl(new URL(actionURLString));
            }
            catch (Exception e) {
                // Any exception from either parse is caught and logged at ERROR level, so a bad
                // action link never stops the button from being built.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    LogLevel logLevel = LogLevel.ERROR;
                    Object[] tagHolder = new Object[1];
                    decode(new int[]{-34204078, -1293514134, 2078457443, -1290835007}, 7 - TextUtils.lastIndexOf((CharSequence)"", (char)'0', (int)0), tagHolder);
                    Logger.log(logLevel, ((String)tagHolder[0]).intern(), e.toString());
                }
            }
        }
        decoded = new Object[1];
        decode(new int[]{-1897358385, -1326043283, 1781165130, -265780401}, 5 - TextUtils.getOffsetBefore((CharSequence)"", (int)0), decoded);
        // A missing title is stored as "", which toJSON then leaves out because TextUtils.isEmpty
        // is true.
        this.setTitle(buttonJSON.optString(((String)decoded[0]).intern()));
        decoded = new Object[1];
        decode(new int[]{-925947504, 1778622480, -155292465, 310740935}, 8 + (int)ExpandableListView.getPackedPositionChild((long)0), decoded);
        // optJSONObject gives null when the key is absent or its value is not a JSON object, so a
        // payload given as a string or array is dropped.
        this.setPayload(buttonJSON.optJSONObject(((String)decoded[0]).intern()));
    }

    public ICInteractiveDataType getType() {
        // Steps the shared counters modulo 128 around the field read; the returned value does not
        // depend on them.
        int step = evenCounter + 103;
        oddCounter = step % 128;
        ICInteractiveDataType dataType = this.type;
        int nextStep = evenCounter + 15;
        oddCounter = nextStep % 128;
        return dataType;
    }

    public void setType(ICInteractiveDataType type) {
        int step = evenCounter + 97;
        oddCounter = step % 128;
        this.type = type;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int nextStep = evenCounter + 97;
        oddCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public String getIdentifier() {
        int step = evenCounter + 57;
        oddCounter = step % 128;
        String string = this.identifier;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return string;
    }

    private void setIdentifier(String identifier) {
        int step = evenCounter + 13;
        oddCounter = step % 128;
        this.identifier = identifier;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
        int nextStep = evenCounter + 17;
        oddCounter = nextStep % 128;
    }

    /**
     * Returns the imageUrl field, which stays null when the JSON had no image entry or an
     * unparseable one.
     */
    public URL getImageURL() {
        int n = 2 % 2;
        int step = evenCounter + 55;
        oddCounter = step % 128;
        URL url = this.imageUrl;
        if (step % 2 == 0) {
            int trap = 52 / 0;
        }
        int nextStep = oddCounter + 47;
        evenCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
        }
        return url;
    }

    /**
     * Sets the field and steps both counters, each time reducing the result modulo 128.
     */
    private void setImageUrl(URL imageUrl) {
        int step = evenCounter + 39;
        oddCounter = step % 128;
        this.imageUrl = imageUrl;
        int nextStep = oddCounter + 77;
        evenCounter = nextStep % 128;
    }

    public String getTitle() {
        int n = 2 % 2;
        int step = evenCounter + 65;
        oddCounter = step % 128;
        String string = this.title;
        if (step % 2 == 0) {
            int trap = 25 / 0;
        }
        return string;
    }

    private void setTitle(String title) {
        int step = oddCounter + 49;
        evenCounter = step % 128;
        this.title = title;
        if (step % 2 != 0) {
            int trap = 96 / 0;
        }
        int nextStep = evenCounter + 17;
        oddCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    public JSONObject getPayload() {
        int n = 2 % 2;
        int step = evenCounter + 59;
        oddCounter = step % 128;
        JSONObject jsonObject = this.payload;
        int nextStep = evenCounter + 87;
        oddCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
        }
        return jsonObject;
    }

    private void setPayload(JSONObject payload) {
        int step = evenCounter + 97;
        oddCounter = step % 128;
        this.payload = payload;
        int nextStep = oddCounter + 11;
        evenCounter = nextStep % 128;
    }

    @Deprecated
    public URL getActionURL() {
        int step = oddCounter + 21;
        evenCounter = step % 128;
        URL url = this.actionUrl;
        if (step % 2 != 0) {
            int trap = 94 / 0;
        }
        return url;
    }

    @Deprecated
    private void setActionUrl(URL actionUrl) {
        int step = evenCounter + 29;
        oddCounter = step % 128;
        this.actionUrl = actionUrl;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int nextStep = oddCounter + 37;
        evenCounter = nextStep % 128;
    }

    /**
     * Returns the actionUri field, which can be set while getActionURL returns null, as the JSON
     * constructor shows.
     */
    public Uri getActionUri() {
        int step = evenCounter + 33;
        oddCounter = step % 128;
        Uri uri = this.actionUri;
        int nextStep = oddCounter + 105;
        evenCounter = nextStep % 128;
        return uri;
    }

    private void setActionUri(Uri actionUri) {
        int step = oddCounter + 65;
        evenCounter = step % 128;
        this.actionUri = actionUri;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int nextStep = oddCounter + 111;
        evenCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * The seven writes must stay in the same order as the reads in the Parcel constructor; flags
     * is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        int step = evenCounter + 85;
        oddCounter = step % 128;
        dest.writeValue(this.type);
        dest.writeValue(this.identifier);
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.actionUrl);
        dest.writeValue(this.actionUri);
        dest.writeValue(this.title);
        // The payload is written as text and parsed again on read, so a null payload round-trips
        // as null.
        dest.writeValue(this.payload != null ? this.payload.toString() : null);
        int nextStep = oddCounter + 107;
        evenCounter = nextStep % 128;
    }

    /**
     * Returns 1 when evenCounter + 91 is even and 0 otherwise, so the value depends on the current
     * counter state.
     */
    public int describeContents() {
        int step = evenCounter + 91;
        oddCounter = step % 128;
        int n = step % 2 == 0 ? 1 : 0;
        int nextStep = oddCounter + 97;
        evenCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return n;
    }

    /**
     * Keys come from the same encoded arrays as the JSON constructor, so the length argument of
     * each decode call must give the same count as in the constructor or the keys would differ.
     */
    public JSONObject toJSON() throws JSONException {
        Object[] decoded;
        int n = 2 % 2;
        JSONObject json = new JSONObject();
        // Type, identifier, title and payload are written only when present, while the image and
        // action entries are always written.
        if (this.type != null) {
            decoded = new Object[1];
            decode(new int[]{216115852, 1597207538}, 4 + (ViewConfiguration.getPressedStateDuration() >> 16), decoded);
            json.put(((String)decoded[0]).intern(), (Object)this.type.toStringId());
        }
        if (!TextUtils.isEmpty(this.identifier)) {
            decoded = new Object[1];
            decode(new int[]{1247692231, -873417808, -1075182777, -2048473568, 1546637206, 1694526137}, 9 - TextUtils.indexOf((CharSequence)"", (char)'0'), decoded);
            json.put(((String)decoded[0]).intern(), (Object)this.identifier);
        }
        decoded = new Object[1];
        decode(new int[]{-1615474567, -401651833, 1220250267, -160933945}, 8 - View.MeasureSpec.getMode((int)0), decoded);
        String imageUrlKey = ((String)decoded[0]).intern();
        String imageUrlValue;
        // A null imageUrl is written as "", which the JSON constructor treats as absent, so null
        // survives a round trip.
        if (this.imageUrl != null) {
            imageUrlValue = this.imageUrl.toString();
            int step = oddCounter + 23;
            evenCounter = step % 128;
        } else {
            imageUrlValue = "";
        }
        json.put(imageUrlKey, (Object)imageUrlValue);
        decoded = new Object[1];
        decode(new int[]{-446997337, 233373666}, 3 - ExpandableListView.getPackedPositionType((long)0), decoded);
        String actionUriKey = ((String)decoded[0]).intern();
        String actionUriValue;
        // Only actionUri is written under the action key; the deprecated actionUrl is never
        // emitted.
        if (this.actionUri != null) {
            int step = oddCounter + 29;
            evenCounter = step % 128;
            actionUriValue = this.actionUri.toString();
            int nextStep = oddCounter + 115;
            evenCounter = nextStep % 128;
        } else {
            actionUriValue = "";
        }
        json.put(actionUriKey, (Object)actionUriValue);
        if (!TextUtils.isEmpty(this.title)) {
            decoded = new Object[1];
            decode(new int[]{-1897358385, -1326043283, 1781165130, -265780401}, 5 - (ViewConfiguration.getJumpTapTimeout() >> 16), decoded);
            json.put(((String)decoded[0]).intern(), (Object)this.title);
        }
        if (this.payload != null) {
            decoded = new Object[1];
            decode(new int[]{-925947504, 1778622480, -155292465, 310740935}, 7 - View.MeasureSpec.makeMeasureSpec((int)0, (int)0), decoded);
            json.put(((String)decoded[0]).intern(), (Object)this.payload);
        }
        return json;
    }

    /**
     * Null input returns null without touching the JSON constructor; any other object always
     * yields a button, even one with no known keys.
     */
    public static ICButton fromJSON(JSONObject jsonData) {
        int n = 2 % 2;
        int step = oddCounter + 51;
        evenCounter = step % 128;
        if (jsonData == null) {
            int nextStep = oddCounter + 37;
            evenCounter = nextStep % 128;
            int lastStep = evenCounter + 49;
            oddCounter = lastStep % 128;
            return null;
        }
        return new ICButton(jsonData);
    }

    /**
     * Replaces keyTable with a fresh array of 18 masked values; decode unmasks a copy on every
     * call and never writes back into this array.
     */
    static void initKeyTable() {
        ICButton.keyTable = new int[]{-1430585338, 457098422, -1526168042, 1394505614, 1630911336, -2044857443, 1431473982, -1656343596, 1124561645, -495118413, -650783837, 1683690223, -331023271, 1495169183, -203994767, -1749099344, 1571876316, 319140720};
    }

    static {
        // The counters are reset and keyTable is loaded before any instance exists, because the
        // JSON constructor's first step is a decode call that reads keyTable.
        evenCounter = 0;
        oddCounter = 1;
        ICButton.initKeyTable();
        // The platform calls that follow are evaluated and their results are dropped.
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        Color.rgb((int)0, (int)0, (int)0);
        TextUtils.indexOf((CharSequence)"", (char)'0');
        TextUtils.getTrimmedLength((CharSequence)"");
        ViewConfiguration.getLongPressTimeout();
        android.os.Process.myTid();
        int step = oddCounter + 79;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    // Decodes an obfuscated string: 16-round block cipher over pairs of ints, result stored in out[0]
    private static void decode(int[] encoded, int length, Object[] out) {
        int[] input = encoded;
        int n = length;
        BlockState dataBlock = new BlockState();
        char[] block = new char[4];
        // Two chars per input int: each int is split into a high and a low 16-bit half.
        char[] chars = new char[input.length * 2];
        int[] table = keyTable;
        // Unmasks into a new array through KeyMask.unmask, so keyTable itself is left unchanged.
        if (table != null) {
            int[] source = table;
            int[] unmasked = new int[source.length];
            int index = 0;
            int step = decodeEvenCounter + 101;
            decodeOddCounter = step % 128;
            while (index < unmasked.length) {
                unmasked[index] = com.galbevel.connect.core.internal.filemanager.keys.KeyMask.unmask(source[index]);
                ++index;
            }
            table = unmasked;
        }
        // Sized from the table, which has 18 entries: indices 0 to 15 serve the 16 rounds, and 16
        // and 17 serve the final XOR.
        int[] roundKeys = new int[table.length];
        // Unmasks keyTable a second time into a separate array, which is then copied into
        // roundKeys.
        int[] keyCopy = keyTable;
        if (keyCopy != null) {
            int[] source = keyCopy;
            int[] unmasked = new int[source.length];
            int index = 0;
            while (index < unmasked.length) {
                unmasked[index] = com.galbevel.connect.core.internal.filemanager.keys.KeyMask.unmask(source[index]);
                ++index;
            }
            keyCopy = unmasked;
        }
        System.arraycopy(keyCopy, 0, roundKeys, 0, roundKeys.length);
        dataBlock.index = 0;
        while (dataBlock.index < input.length) {
            // Splitting into chars and joining again rebuilds the same 32-bit values; for example
            // 0x00010002 gives chars 1 and 2, and (1 << 16) + 2 is the original int.
            block[0] = (char)(input[dataBlock.index] >> 16);
            block[1] = (char)input[dataBlock.index];
            block[2] = (char)(input[dataBlock.index + 1] >> 16);
            block[3] = (char)input[dataBlock.index + 1];
            dataBlock.left = (block[0] << 16) + block[1];
            dataBlock.right = (block[2] << 16) + block[3];
            // BlockState.mixKey is given the round keys before the rounds and again after the
            // output is formed, once each per block.
            BlockState.mixKey(roundKeys);
            int round = 0;
            int step = decodeOddCounter + 33;
            decodeEvenCounter = step % 128;
            // Each round XORs left with that round's key, feeds it through BlockState.substitute
            // and RoundFunction.apply, then moves the old right into left and the round output
            // into right.
            while (round < 16) {
                dataBlock.left ^= roundKeys[round];
                int mixed = RoundFunction.apply(dataBlock, BlockState.substitute(dataBlock.left), dataBlock, dataBlock);
                dataBlock.left = dataBlock.right;
                dataBlock.right = mixed;
                ++round;
            }
            // The swap after the last round puts the halves back, and then right gets
            // roundKeys[16] while left gets roundKeys[17].
            int swap = dataBlock.left;
            dataBlock.left = dataBlock.right;
            dataBlock.right = swap;
            dataBlock.right ^= roundKeys[16];
            dataBlock.left ^= roundKeys[17];
            int[] pair = {dataBlock.left, dataBlock.right};
            // The unsigned shift >>> keeps the high char free of sign bits when a half is
            // negative.
            block[0] = (char)(dataBlock.left >>> 16);
            block[1] = (char)dataBlock.left;
            block[2] = (char)(dataBlock.right >>> 16);
            block[3] = (char)dataBlock.right;
            BlockState.mixKey(roundKeys);
            // Each pass writes four chars starting at index * 2, which reads input[index] and
            // input[index + 1]; moving the index on is left to BlockStepper.advance.
            chars[dataBlock.index * 2] = block[0];
            chars[dataBlock.index * 2 + 1] = block[1];
            chars[dataBlock.index * 2 + 2] = block[2];
            chars[dataBlock.index * 2 + 3] = block[3];
            BlockStepper.advance(dataBlock, dataBlock);
            int nextStep = decodeEvenCounter + 45;
            decodeOddCounter = nextStep % 128;
        }
        // Keeps the first n chars, so n may not exceed twice the input length; two ints give four
        // chars, so n can be at most 4.
        out[0] = new String(chars, 0, n);
    }

}
