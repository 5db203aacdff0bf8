/*
 * Represents a message attachment that names a template, with its type, identifier and an optional
 * reference string, and converts them to and from JSON on top of the fields ICAttachment handles.
 * Every JSON key this class reads or writes is produced at run time by decode, which passes each
 * character through a scrambler and XORs it with the static key. initKey, run from the static
 * initializer, sets that key, so it must run before any constructor or toJSON call. The reference
 * sits inside its own nested JSON object rather than at the top level.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.alvilin.cipher.CipherState;
import com.galbevel.connect.core.enums.ICTemplateType;
import com.galbevel.connect.core.internal.filemanager.CharCipher.Scrambler;

import org.json.JSONException;
import org.json.JSONObject;

public class ICTemplateAttachment extends ICAttachment {
    private ICTemplateType templateType;
    private String templateId;
    private String reference;
    /**
     * Combined with a fixed mask and XORed into every decoded character; assigned once by initKey.
     */
    private static long key;

    static {
        // Runs first in the static block so the key is set before any decode.
        initKey();
        MotionEvent.axisFromString("");
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getKeyRepeatTimeout();
        PointF.length(0.0F, 0.0F);
    }

    public ICTemplateAttachment() {
    }

    public ICTemplateAttachment(JSONObject json) {
        super(json);
        Object[] typeKey = new Object[1];
        // Each key is decoded from a fixed base seed plus a term taken from a platform value;
        // toJSON uses the same base for the same field, so both directions agree on key names when
        // those added terms agree.
        decode("", 46073 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), typeKey);
        // A missing field reaches fromStringId as optString's default value instead of throwing.
        setTemplateType(ICTemplateType.fromStringId(json.optString(((String) typeKey[0]).intern())));
        Object[] idKey = new Object[1];
        decode("", 26449 - (ViewConfiguration.getKeyRepeatDelay() >> 16), idKey);
        setTemplateId(json.optString(((String) idKey[0]).intern()));
        Object[] referenceObjectKey = new Object[1];
        decode("", 40063 + View.getDefaultSize(0, 0), referenceObjectKey);
        JSONObject reference = json.optJSONObject(((String) referenceObjectKey[0]).intern());
        // Without the nested object the reference stays null, and toJSON will then write an empty
        // nested object.
        if (reference != null) {
            Object[] referenceKey = new Object[1];
            decode("", 54577 + (ViewConfiguration.getJumpTapTimeout() >> 16), referenceKey);
            setReference(reference.optString(((String) referenceKey[0]).intern()));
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

    void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        Object[] typeKey = new Object[1];
        decode("", 46073 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), typeKey);
        json.put(((String) typeKey[0]).intern(), templateType.toStringId());
        Object[] idKey = new Object[1];
        decode("", 26449 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), idKey);
        json.put(((String) idKey[0]).intern(), templateId);
        JSONObject reference = new JSONObject();
        // Null and empty references both leave the nested object without an entry, but it is still
        // written below.
        if (!TextUtils.isEmpty(this.reference)) {
            Object[] referenceKey = new Object[1];
            decode("", 54577 - (KeyEvent.getMaxKeyCode() >> 16), referenceKey);
            reference.put(((String) referenceKey[0]).intern(), this.reference);
        }
        Object[] referenceObjectKey = new Object[1];
        decode("", 40063 + Color.green(0), referenceObjectKey);
        json.put(((String) referenceObjectKey[0]).intern(), reference);
        return json;
    }

    /**
     * Returns null for null input instead of throwing.
     */
    public static ICTemplateAttachment fromJSON(JSONObject json) {
        if (json == null)
            return null;
        return new ICTemplateAttachment(json);
    }

    static void initKey() {
        key = 4291712794647245100L;
    }

    // Decodes an obfuscated string literal; the result is stored in out[0].
    private static void decode(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        state.seed = seed;
        // The first pass scrambles each char under the seeded state and XORs it with the key and
        // mask; the second keeps only the low 16 bits of each result as a char.
        long[] mixed = new long[chars.length];
        state.index = 0;
        // The loop has no increment of its own; state.index moves only through the call to w with
        // the shared state.
        while (state.index < chars.length) {
            mixed[state.index] = Scrambler.scramble(chars[state.index], state, state) ^ (key ^ 0xf0ab643811c7d091L);
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        char[] decoded = new char[mixed.length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            org.eclipse.paho.client.mqttv3.internal.e.setServerDomain.w(state, state);
        }
        out[0] = new String(decoded);
    }
}
