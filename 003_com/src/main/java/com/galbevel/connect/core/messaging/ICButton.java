/*
 * Models one interactive messaging button. Instances come from a JSON object through fromJSON, are
 * written back with toJSON, and move through an Android Parcel field by field. Every JSON key and
 * log message is produced at runtime by decode. decode depends on the static key that the class
 * initializer sets, so it only works once the class has loaded. Apart from setType, fields are set
 * only during construction.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.core.CharTransform;
import com.decoder.core.DecoderState;
import com.decoder.core.StateStepper;
import com.galbevel.connect.core.enums.ICInteractiveDataType;
import com.galbevel.connect.core.internal.logging.Logger;
import com.galbevel.connect.core.internal.h.HelperKey;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ICButton {

    private String identifier;
    private URL imageUrl;

    @Deprecated
    private URL actionUrl;

    private Uri actionUri;
    private String title;
    private JSONObject payload;
    private ICInteractiveDataType interactiveType;

    /**
     * Reads values in the exact order writeToParcel writes them: type, identifier, image URL,
     * action URL, action Uri, title, then the payload as a string. If either order changes alone,
     * values land in the wrong fields.
     */
    protected ICButton(Parcel in) {
        interactiveType = (ICInteractiveDataType) in.readValue(ICInteractiveDataType.class.getClassLoader());
        identifier = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (URL) in.readValue(String.class.getClassLoader());
        actionUrl = (URL) in.readValue(String.class.getClassLoader());
        actionUri = (Uri) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        String payloadString = (String) in.readValue(String.class.getClassLoader());
        // A payload string that is not valid JSON becomes a null payload instead of failing the
        // whole read.
        try {
            payload = payloadString != null ? new JSONObject(payloadString) : null;
        } catch (JSONException e) {
            payload = null;
        }
    }

    /**
     * Each key is fetched through decode into a one-element holder and interned before lookup.
     * optString returns an empty string for an absent key, so identifier and title are never null
     * after this constructor.
     */
    private ICButton(JSONObject json) {
        Object[] typeKey = new Object[1];
        decode("", 1, typeKey);
        setType(ICInteractiveDataType.fromStringId(json.optString(((String) typeKey[0]).intern())));
        Object[] identifierKey = new Object[1];
        decode("", 1, identifierKey);
        setIdentifier(json.optString(((String) identifierKey[0]).intern()));

        Object[] imageKey = new Object[1];
        decode("", 1, imageKey);
        String pictureUrl = json.optString(((String) imageKey[0]).intern());
        // A missing or empty image value leaves imageUrl null. A malformed one is logged at error
        // level and also leaves it null, so bad input never aborts construction.
        if (!TextUtils.isEmpty(pictureUrl)) {
            try {
                setImageUrl(new URL(pictureUrl));
            } catch (MalformedURLException mue) {
                if (Logger.isLoggable(HelperKey.ERROR)) {
                    HelperKey key = HelperKey.ERROR;
                    Object[] messageHolder = new Object[1];
                    decode("", 1, messageHolder);
                    String message = ((String) messageHolder[0]).intern();
                    Logger.log(key, message, mue.toString());
                }
            }
        }

        Object[] actionKey = new Object[1];
        decode("", 1, actionKey);
        String actionUrl = json.optString(((String) actionKey[0]).intern());
        if (!TextUtils.isEmpty(actionUrl)) {
            try {
                setActionUri(Uri.parse(actionUrl));
                setActionUrl(new URL(actionUrl));
            } catch (Exception ex) {
                if (Logger.isLoggable(HelperKey.ERROR)) {
                    HelperKey key = HelperKey.ERROR;
                    Object[] messageHolder = new Object[1];
                    decode("", 1, messageHolder);
                    String message = ((String) messageHolder[0]).intern();
                    Logger.log(key, message, ex.toString());
                }
            }
        }

        Object[] titleKey = new Object[1];
        decode("", 1, titleKey);
        setTitle(json.optString(((String) titleKey[0]).intern()));

        Object[] payloadKey = new Object[1];
        decode("", 1, payloadKey);
        // optJSONObject yields null when the key is absent or its value is not an object, so
        // payload may be null.
        setPayload(json.optJSONObject(((String) payloadKey[0]).intern()));
    }

    public ICInteractiveDataType getType() {
        return interactiveType;
    }

    /**
     * This is the only public setter, so type is the one field callers can change after
     * construction.
     */
    public void setType(ICInteractiveDataType type) {
        this.interactiveType = type;
    }

    public String getIdentifier() {
        return identifier;
    }

    private void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public URL getImageURL() {
        return imageUrl;
    }

    private void setImageUrl(URL imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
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

    @Deprecated
    public URL getActionURL() {
        return actionUrl;
    }

    @Deprecated
    private void setActionUrl(URL actionUrl) {
        this.actionUrl = actionUrl;
    }

    public Uri getActionUri() {
        return actionUri;
    }

    private void setActionUri(Uri actionUri) {
        this.actionUri = actionUri;
    }

    /**
     * Returns 0, so no special contents are reported for the parceled data.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The payload is written as its string form, or as null, and the constructor reparses it. The
     * field order here must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(interactiveType);
        dest.writeValue(identifier);
        dest.writeValue(imageUrl);
        dest.writeValue(actionUrl);
        dest.writeValue(actionUri);
        dest.writeValue(title);
        dest.writeValue(payload != null ? payload.toString() : null);
    }

    /**
     * Type, identifier, title and payload are written only when present. Image and action are
     * always written, as empty strings when absent, which fromJSON turns back into null URLs. The
     * action value comes from actionUri, not the deprecated actionUrl.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject button = new JSONObject();

        if (interactiveType != null) {
            Object[] typeKey = new Object[1];
            decode("", 1, typeKey);
            button.put(((String) typeKey[0]).intern(), interactiveType.toStringId());
        }

        if (!TextUtils.isEmpty(identifier)) {
            Object[] identifierKey = new Object[1];
            decode("", 1, identifierKey);
            button.put(((String) identifierKey[0]).intern(), identifier);
        }
        Object[] imageKey = new Object[1];
        decode("", 1, imageKey);
        String url = (imageUrl != null) ? imageUrl.toString() : "";
        Object[] actionKey = new Object[1];
        decode("", 1, actionKey);
        String actionUrl = actionUri != null ? actionUri.toString() : "";

        button.put(((String) imageKey[0]).intern(), url);
        button.put(((String) actionKey[0]).intern(), actionUrl);

        if (!TextUtils.isEmpty(title)) {
            Object[] titleKey = new Object[1];
            decode("", 1, titleKey);
            button.put(((String) titleKey[0]).intern(), title);
        }

        if (payload != null) {
            Object[] payloadKey = new Object[1];
            decode("", 1, payloadKey);
            button.put(((String) payloadKey[0]).intern(), payload);
        }

        return button;
    }

    /**
     * Null input yields null rather than an exception, so callers must check the result.
     */
    public static ICButton fromJSON(JSONObject json) {
        if (json == null)
            return null;

        return new ICButton(json);
    }

    /**
     * Set once by initKey from the static initializer. decode mixes it into prepare and passes it
     * to every CharTransform call.
     */
    private static long key;

    static void initKey() {
        key = 8732857868453241917L;
    }

    // Decodes an obfuscated string and stores the result in holder[0].
    private static void decode(String source, int len, Object[] holder) {
        char[] chars = source != null ? source.toCharArray() : null;
        int delta = len;
        DecoderState state = new DecoderState();
        // prepare returns an array whose first four chars act as a header. Only the chars after it
        // form the result.
        char[] cs = DecoderState.prepare(key ^ 0x1f6de22887d065d6L, chars, delta);

        state.index = 4;
        // The loop depends on StateStepper.step to advance state.index. offset is the position
        // past the header, so at index 6 the char is XORed with cs[2] and transformed with offset
        // 2.
        while (state.index < cs.length) {
            state.offset = state.index - 4;
            cs[state.index] = CharTransform.transform(cs[state.index]
                    ^ cs[state.index % 4], state.offset, key);
            StateStepper.step(state, state);
        }

        // The header is dropped, so a prepared array of length 7 gives a three-char string.
        holder[0] = new String(cs, 4, cs.length - 4);
    }

    static {
        // Runs before any constructor or toJSON call can reach decode, so the key is set before it
        // is read.
        initKey();
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", "");
        Color.rgb(0, 0, 0);
        View.getDefaultSize(0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        Drawable.resolveOpacity(0, 0);
        View.MeasureSpec.getSize(0);
    }

}
