/*
 * Extends ICAttachment with a template type, a template id and a reference string that sits inside
 * a nested JSON object. Parsing runs the ICAttachment constructor first and then reads the three
 * extra values, while toJSON starts from the superclass output and adds them. Key names come from
 * decodeString, which relies on cipherKey having been set by the static initializer before any
 * instance is built or serialized. fromJSON returns null for a null object.
 */
package com.galbevel.connect.core.messaging;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

import com.lorrivel.state.KeyedCipherState;
import com.galbevel.connect.core.enums.ICTemplateType;

import org.eclipse.paho.client.mqttv3.internal.getClientKey;
import org.json.JSONException;
import org.json.JSONObject;

public class ICTemplateAttachment extends ICAttachment {
    private ICTemplateType templateType;
    private String templateId;
    private String reference;
    /**
     * Not final; initKey assigns it once from the static block, and decodeString reads it on every
     * call.
     */
    private static long cipherKey;

    static {
        initKey();
    }

    public ICTemplateAttachment() {
        super();
    }

    public ICTemplateAttachment(JSONObject jsonObject) {
        super(jsonObject);
        float minVolume = AudioTrack.getMinVolume();
        Object[] templateTypeKey;
        // The key argument here has to match the one used for the template type in toJSON, or a
        // serialized attachment would not parse back into the same fields.
        decodeString("", 31379 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), templateTypeKey = new Object[1]);
        setTemplateType(ICTemplateType.fromStringId(jsonObject.optString(((String) templateTypeKey[0]).intern())));
        Object[] templateIdKey;
        decodeString("", 19181 + ExpandableListView.getPackedPositionGroup(0L), templateIdKey = new Object[1]);
        setTemplateId(jsonObject.optString(((String) templateIdKey[0]).intern()));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] referenceObjectKey;
        decodeString("", 62754 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), referenceObjectKey = new Object[1]);
        JSONObject referenceJson = jsonObject.optJSONObject(((String) referenceObjectKey[0]).intern());
        // The reference is read only from inside the nested object; without that object the field
        // keeps its null default.
        if (referenceJson != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] referenceKey;
            decodeString("", 49824 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), referenceKey = new Object[1]);
            setReference(referenceJson.optString(((String) referenceKey[0]).intern()));
        }
    }

    public ICTemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(ICTemplateType templateType) {
        this.templateType = templateType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Package-private, so only code in this package can change the reference after parsing.
     */
    void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = super.toJSON();
        Object[] templateTypeKey;
        decodeString("", 31379 - TextUtils.indexOf("", "", 0), templateTypeKey = new Object[1]);
        jObject.put(((String) templateTypeKey[0]).intern(), templateType.toStringId());
        Object[] templateIdKey;
        decodeString("", 19181 - KeyEvent.keyCodeFromString(""), templateIdKey = new Object[1]);
        jObject.put(((String) templateIdKey[0]).intern(), templateId);

        JSONObject refObject = new JSONObject();
        // TextUtils.isEmpty treats both null and "" as empty, and in either case an empty nested
        // object is still written.
        if (!TextUtils.isEmpty(reference)) {
            Object[] referenceKey;
            decodeString("", 49823 + KeyEvent.keyCodeFromString(""), referenceKey = new Object[1]);
            refObject.put(((String) referenceKey[0]).intern(), reference);
        }

        Object[] referenceObjectKey;
        decodeString("", 62752 - TextUtils.indexOf("", '0', 0, 0), referenceObjectKey = new Object[1]);
        // The nested object is always added, even when empty, so the output always carries this
        // key.
        jObject.put(((String) referenceObjectKey[0]).intern(), refObject);
        return jObject;
    }

    public static ICTemplateAttachment fromJSON(JSONObject jsonObject) {
        if (jsonObject != null) {
            ICTemplateAttachment templateAttachment = new ICTemplateAttachment(jsonObject);
            return templateAttachment;
        } else {
            return null;
        }
    }

    static void initKey() {
        cipherKey = -4073580462770775469L;
    }

    /**
     * Decodes an obfuscated string with the given key; the result is stored in out[0].
     */
    private static void decodeString(String encoded, int key, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        KeyedCipherState state = new KeyedCipherState();
        state.key = key;
        // One long per input char, each being getClientKey.t for that char and state, XORed with
        // cipherKey and a fixed mask.
        long[] decodedValues = new long[source.length];
        state.index = 0;
        while (state.index < source.length) {
            decodedValues[state.index] = getClientKey.t(source[state.index], state, state)
                    ^ (cipherKey ^ 0x695ba4e5fa9c2b92L);
            // The loop ends only once ICMessageSynchronizationPolicy.advanceIndex has moved
            // state.index up to source.length.
            ICMessageSynchronizationPolicy.advanceIndex(state, state);
        }
        char[] decoded = new char[decodedValues.length];
        state.index = 0;
        while (state.index < source.length) {
            // Casting to int and then to char keeps only the low 16 bits of each long.
            decoded[state.index] = (char) (int) decodedValues[state.index];
            ICMessageSynchronizationPolicy.advanceIndex(state, state);
        }
        out[0] = new String(decoded);
    }
}
