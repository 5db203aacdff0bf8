/*
 * Holds a form-style template attachment, which is a title plus an ordered list of form fields
 * layered on the base template attachment. It can be built from a JSON object, written back to
 * JSON, or sent through an Android Parcel. Every JSON key it reads or writes here is produced at
 * run time by the private decode routine into a one-element array and then interned. The Parcel
 * path writes the title and then the field list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.DecodeState;
import com.galbevel.connect.core.internal.m.ICConstants;
import com.galbevel.connect.core.internal.monitoring.DecoderKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.getEnvironment;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICFormTemplateAttachment extends ICTemplateAttachment {
    /**
     * Key table that decode maps character by character before indexing into it; initDecoderKey
     * sets it in the static initializer.
     */
    private static char[] keyChars;
    private static int keySeed;
    /**
     * Together with decodeFromBytes, picks the decode branch; the bytes flag is tested first, so
     * this one matters only when that flag is false.
     */
    private static boolean decodeFromChars;
    private static boolean decodeFromBytes;
    private java.lang.String title;

    private List<ICFormField> fields = new ArrayList<>();
    public static final Parcelable.Creator<ICFormTemplateAttachment> CREATOR;

    static {
        // Must run before any decode call, because decode reads the static key fields this sets.
        ICFormTemplateAttachment.initDecoderKey();
        ViewConfiguration.getEdgeSlop();
        android.os.Process.getGidForName("");
        Color.red(0);
        CREATOR = new Parcelable.Creator<ICFormTemplateAttachment>() {
            @Override
            public ICFormTemplateAttachment createFromParcel(Parcel dest) {
                return new ICFormTemplateAttachment(dest);
            }

            @Override
            public ICFormTemplateAttachment[] newArray(int size) {
                return new ICFormTemplateAttachment[size];
            }
        };
    }

    public ICFormTemplateAttachment() {
        super();
    }

    /**
     * The order must match writeToParcel: title first, then fields. readList appends into the list
     * created at the field declaration, so it starts empty.
     */
    protected ICFormTemplateAttachment(Parcel in) {
        super();
        this.title = (java.lang.String)in.readValue(java.lang.String.class.getClassLoader());
        in.readList(this.fields, ICFormField.class.getClassLoader());
    }

    /**
     * If the nested object or its array is absent, title stays null and fields stays the empty
     * list. An empty array adds nothing. A present array adds one ICFormField.fromJSON result per
     * index.
     */
    public ICFormTemplateAttachment(JSONObject json) {
        super(json);
        Object[] formKey = new Object[1];
        ICFormTemplateAttachment.decode(null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), null, "", formKey);
        JSONObject formtemplateJson = json.optJSONObject(((java.lang.String)formKey[0]).intern());
        if(formtemplateJson != null) {
            Object[] titleKey = new Object[1];
            ICFormTemplateAttachment.decode(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "", titleKey);
            this.setTitle(formtemplateJson.optString(((java.lang.String)titleKey[0]).intern()));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] fieldsKey = new Object[1];
            ICFormTemplateAttachment.decode(null, 128 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), null, "", fieldsKey);
            JSONArray fieldsArray = formtemplateJson.optJSONArray(((java.lang.String)fieldsKey[0]).intern());
            if(fieldsArray != null) {
                int length = fieldsArray.length();
                if(length > 0) {
                    int index;
                    for(index = 0; index < length; ++index) {
                        this.fields.add(ICFormField.fromJSON(fieldsArray.optJSONObject(index)));
                    }

                    this.setFields(this.fields);
                }
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = super.toJSON();
        if(this.fields != null && this.fields.size() > 0) {
            JSONArray fieldsArray = new JSONArray();
            Iterator iterator = this.fields.iterator();
            while(iterator.hasNext()) {
                ICFormField field = (ICFormField)iterator.next();
                if(field != null) {
                    fieldsArray.put(field.toJSON());
                }
            }

            Object[] formKey = new Object[1];
            ICFormTemplateAttachment.decode(null, 175 - AndroidCharacter.getMirror('0'), null, "", formKey);
            JSONObject formtemplateJson = result.optJSONObject(((java.lang.String)formKey[0]).intern());
            // An existing nested object from the base result is reused only if it is non-empty.
            // Otherwise a fresh object is built.
            if(ICConstants.isNullOrEmpty(formtemplateJson)) {
                formtemplateJson = new JSONObject();
            }

            Object[] fieldsKey = new Object[1];
            ICFormTemplateAttachment.decode(null, 127 - ExpandableListView.getPackedPositionType(0L), null, "", fieldsKey);
            formtemplateJson.put(((java.lang.String)fieldsKey[0]).intern(), fieldsArray);
            if(this.title != null) {
                Object[] titleKey = new Object[1];
                ICFormTemplateAttachment.decode(null, 127 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "", titleKey);
                formtemplateJson.put(((java.lang.String)titleKey[0]).intern(), this.title);
            }

            Object[] resultKey = new Object[1];
            ICFormTemplateAttachment.decode(null, 127 + (ViewConfiguration.getJumpTapTimeout() >> 16), null, "", resultKey);
            // Replaces whatever the base result held under this key with the merged nested object.
            result.put(((java.lang.String)resultKey[0]).intern(), formtemplateJson);
        }

        return result;
    }

    /**
     * Returns null for a null input instead of throwing.
     */
    public static ICFormTemplateAttachment fromJSON(JSONObject json) {
        ICFormTemplateAttachment attachment = json == null ? null : new ICFormTemplateAttachment(json);
        return attachment;
    }

    public java.lang.String getTitle() {
        return this.title;
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so changes made by the caller alter this attachment and what toJSON
     * and writeToParcel emit.
     */
    public List<ICFormField> getFields() {
        return this.fields;
    }

    /**
     * Replaces the list reference without copying. A null list makes toJSON skip the nested block.
     */
    public void setFields(List<ICFormField> fields) {
        this.fields = fields;
    }

    /**
     * Writes only this class's two values, in the order the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.title);
        dest.writeList(this.fields);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Sets the seed used to derive the per-character offset, an empty key table, and both branch
     * flags to true.
     */
    static void initDecoderKey() {
        ICFormTemplateAttachment.keySeed = -1409166159;
        ICFormTemplateAttachment.decodeFromChars = true;
        ICFormTemplateAttachment.keyChars = new char[]{};
        ICFormTemplateAttachment.decodeFromBytes = true;
    }

    // Decodes an obfuscated string through the key table and stores it in out[0].
    private static void decode(String charInput, int base, int[] intInput, String byteInput, Object[] out) {
        try {
            byte[] bytes = null;
            if(byteInput != null) {
                bytes = byteInput.getBytes("");
            }

            char[] chars = null;
            if(charInput != null) {
                chars = charInput.toCharArray();
            }

            DecodeState state = new DecodeState();
            // The loop builds a new array, so the static table itself is never rewritten by
            // mapKeyChar.
            char[] key = ICFormTemplateAttachment.keyChars;
            if(key != null) {
                int length = key.length;
                char[] mapped = new char[length];
                int index;
                for(index = 0; index < length; ++index) {
                    mapped[index] = ICMessageSynchronizer.mapKeyChar(key[index]);
                }

                key = mapped;
            }

            int offset = DecoderKeys.offsetFor(ICFormTemplateAttachment.keySeed);
            if(ICFormTemplateAttachment.decodeFromBytes) {
                state.length = bytes.length;
                char[] result = new char[state.length];
                state.position = 0;
                while(state.position < state.length) {
                    result[state.position] = (char) (key[bytes[state.length - 1 - state.position] + base] - offset);
                    // Position is not incremented in this loop itself. The loop can end only
                    // through this call on state, unlike the int branch, which increments position
                    // directly.
                    getEnvironment.o(state, state);
                }

                out[0] = new java.lang.String(result);
            }
            else if(ICFormTemplateAttachment.decodeFromChars) {
                state.length = chars.length;
                char[] result = new char[state.length];
                state.position = 0;
                while(state.position < state.length) {
                    result[state.position] = (char) (key[chars[state.length - 1 - state.position] - base] - offset);
                    getEnvironment.o(state, state);
                }

                out[0] = new java.lang.String(result);
            }
            else {
                state.length = intInput.length;
                char[] result = new char[state.length];
                state.position = 0;
                while(state.position < state.length) {
                    result[state.position] = (char) (key[intInput[state.length - 1 - state.position] - base] - offset);
                    state.position++;
                }

                out[0] = new java.lang.String(result);
            }
        }
        catch(Throwable thrown) {
            // Every Throwable, including checked ones, leaves unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
