/*
 * Models an interactive button whose type, identifier, image link, action link, title and JSON
 * payload are filled from a JSON object by fromJSON, written back by toJSON, and carried through
 * an Android Parcel. Every JSON key is produced at run time by decode with a fixed seed. The
 * constructor and toJSON use the same seed for each field, so a button passed through toJSON can
 * be read again by fromJSON. Parcel reading and writing depend on one fixed field order. Decoding
 * relies on decodeKey, which the static initializer sets when the class loads.
 */
package com.galbevel.connect.core.messaging;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.filemanager.cipher.CharCipher;
import com.galbevel.connect.core.internal.j.ErrorCodes;
import com.galbevel.connect.core.internal.log.logging;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICButton {

    private ICInteractiveDataType type;
    private String identifier;
    private URL imageURL;

    @Deprecated
    private URL actionURL;

    private Uri actionUri;
    private String title;
    private JSONObject payload;

    /**
     * Reads values in exactly the order writeToParcel writes them. The payload travels as a string
     * and is parsed again here; absent or unparsable text leaves payload null.
     */
    protected ICButton(Parcel in) {
        type = (ICInteractiveDataType) in.readValue(ICInteractiveDataType.class.getClassLoader());
        identifier = (String) in.readValue(String.class.getClassLoader());
        imageURL = (URL) in.readValue(String.class.getClassLoader());
        actionURL = (URL) in.readValue(String.class.getClassLoader());
        actionUri = (Uri) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        String payloadString = (String) in.readValue(String.class.getClassLoader());
        try {
            payload = payloadString != null ? new JSONObject(payloadString) : null;
        } catch (JSONException e) {
            payload = null;
        }
    }

    private ICButton(JSONObject buttonJSON) {
        // optString yields an empty string rather than null for a missing key, so identifier and
        // title end up empty, not null, when the key is absent.
        setType(ICInteractiveDataType.fromStringId(buttonJSON.optString(decode("", 13669).intern())));
        setIdentifier(buttonJSON.optString(decode("", 26399).intern()));
        String imageUrl = buttonJSON.optString(decode("", 33937).intern());
        // An empty or missing image string is skipped. A malformed one is only logged, which
        // leaves imageURL null.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                setImageURL(new URL(imageUrl));
            } catch (MalformedURLException e) {
                if (logging.isLoggable(ErrorCodes.ERROR)) {
                    logging.log(ErrorCodes.ERROR, decode("", 38119).intern(), e.toString());
                }
            }
        }
        String actionUrlString = buttonJSON.optString(decode("", 10789).intern());
        if (!TextUtils.isEmpty(actionUrlString)) {
            // Uri.parse runs before the URL constructor. A string that java.net.URL rejects, for
            // example one with a scheme URL has no handler for, therefore still sets actionUri
            // while actionURL stays null.
            try {
                setActionUri(Uri.parse(actionUrlString));
                setActionURL(new URL(actionUrlString));
            } catch (Exception e) {
                if (logging.isLoggable(ErrorCodes.ERROR)) {
                    logging.log(ErrorCodes.ERROR, decode("", 38119).intern(), e.toString());
                }
            }
        }
        setTitle(buttonJSON.optString(decode("", 52807).intern()));
        // optJSONObject gives null when the key is missing or holds something other than an
        // object, so payload may be null.
        setPayload(buttonJSON.optJSONObject(decode("", 23957).intern()));
    }

    public ICInteractiveDataType getType() {
        return this.type;
    }

    public void setType(ICInteractiveDataType type) {
        this.type = type;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    private void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public URL getImageURL() {
        return this.imageURL;
    }

    private void setImageURL(URL imageURL) {
        this.imageURL = imageURL;
    }

    public String getTitle() {
        return this.title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public JSONObject getPayload() {
        return payload;
    }

    private void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    /**
     * Use ICButton.getActionUri() instead.
     */
    @Deprecated
    public URL getActionURL() {
        return actionURL;
    }

    @Deprecated
    private void setActionURL(URL actionURL) {
        this.actionURL = actionURL;
    }

    public Uri getActionUri() {
        return actionUri;
    }

    private void setActionUri(Uri actionUri) {
        this.actionUri = actionUri;
    }

    /**
     * The field order here must match the Parcel constructor; changing one without the other
     * shifts and misreads every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(identifier);
        dest.writeValue(imageURL);
        dest.writeValue(actionURL);
        dest.writeValue(actionUri);
        dest.writeValue(title);
        dest.writeValue(payload != null ? payload.toString() : null);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Type, identifier, title and payload are omitted when null or empty, but the image and action
     * keys are written every time, as an empty string when unset. The action value comes from
     * actionUri, not from the deprecated actionURL.
     */
    public JSONObject toJSON() throws JSONException {
        final JSONObject result = new JSONObject();
        if (type != null) {
            result.put(decode("", 13669).intern(), type.toStringId());
        }
        if (!TextUtils.isEmpty(identifier)) {
            result.put(decode("", 26399).intern(), identifier);
        }
        result.put(decode("", 33937).intern(), imageURL != null ? imageURL.toString() : "");
        result.put(decode("", 10789).intern(), actionUri != null ? actionUri.toString() : "");
        if (!TextUtils.isEmpty(title)) {
            result.put(decode("", 52807).intern(), title);
        }
        if (payload != null) {
            result.put(decode("", 23957).intern(), payload);
        }
        return result;
    }

    public static ICButton fromJSON(JSONObject buttonJSON) {
        // Returns null for null input instead of throwing.
        return buttonJSON == null ? null : new ICButton(buttonJSON);
    }

    /**
     * Combined with a fixed constant and XORed into each decoded character value. It must be set
     * before the first decode call; the static block ensures this because static initializers run
     * before any static method of the class.
     */
    private static long decodeKey;

    static void initDecodeKey() {
        decodeKey = -8273909068318691599L;
    }

    static {
        initDecodeKey();
    }

    // Decodes an obfuscated string: each char is transformed with the seed and the combined key.
    private static String decode(String encoded, final int seed) {
        // Works in two passes. The first stores a long for each character from CharCipher combined
        // with the key mix. The second narrows each long to a char, keeping only its low 16 bits.
        // Loop progress in both passes depends on the call that receives state after each step.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        state.seed = seed;
        final long[] decoded = new long[chars.length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = CharCipher.decodeChar(chars[state.index], state, state)
                    ^ (decodeKey ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] result = new char[decoded.length];
        state.index = 0;
        while (state.index < chars.length) {
            result[state.index] = (char) decoded[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        return new String(result);
    }
}
