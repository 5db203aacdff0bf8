/*
 * Holds a generic template attachment made of a list of template elements plus a reference string,
 * and moves it between JSON and Android parcels. The JSON constructor reads both values from a
 * nested object inside the payload, and toJSON rebuilds that nested object on top of the
 * superclass JSON. Every JSON key is produced at runtime by decode, which needs decodeKey to be
 * set first; the static block ensures this by calling initKey before anything else. Parcel writing
 * and reading must keep the same field order.
 */
package com.galbevel.connect.core.messaging;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.codec.state.DecodeState;
import com.galbevel.connect.core.internal.k.ICDeviceProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.logging.ICConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ICGenericTemplateAttachment extends ICTemplateAttachment {

    private List<ICGenericTemplateElement> elements = new ArrayList<>();
    private String reference;
    private static int decodeKey;
    public static final Parcelable.Creator<ICGenericTemplateAttachment> CREATOR;

    static {
        // Runs before CREATOR is built, so decodeKey is set before any instance can be created and
        // call decode.
        initKey();
        CREATOR = new Parcelable.Creator<ICGenericTemplateAttachment>() {
            @Override
            public ICGenericTemplateAttachment createFromParcel(Parcel in) {
                return new ICGenericTemplateAttachment(in);
            }

            @Override
            public ICGenericTemplateAttachment[] newArray(int size) {
                return new ICGenericTemplateAttachment[size];
            }
        };
    }

    public ICGenericTemplateAttachment() {

    }

    protected ICGenericTemplateAttachment(Parcel in) {
        super();
        // Reads the list in the same position writeToParcel writes it, so the order of these two
        // reads must match that method.
        in.readList(elements, ICFormField.class.getClassLoader());
        reference = in.readString();
    }

    public ICGenericTemplateAttachment(JSONObject jsonObject) {
        super(jsonObject);
        // The nested object is looked up under a key built by decode; if it is absent, both
        // elements and reference keep their defaults.
        JSONObject jsonObject1 = jsonObject.optJSONObject(decode(236 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", 7 + (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), true, 7 - Gravity.getAbsoluteGravity(0, 0)).intern());
        if (jsonObject1 != null) {
            JSONArray JSONArray = jsonObject1.optJSONArray(decode(237 - (ViewConfiguration.getPressedStateDuration() >> 16), "", 5 - KeyEvent.getDeadChar(0, 0), false, 8 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))).intern());
            if (JSONArray != null) {
                int JSONArrayLength = JSONArray.length();
                if (JSONArrayLength > 0) {
                    // Each array entry is converted in array order, so the elements list keeps the
                    // JSON order.
                    for (int i = 0; i < JSONArrayLength; i++) {
                        elements.add(ICGenericTemplateElement.fromJSON(JSONArray.optJSONObject(i)));
                    }
                    setElements(elements);
                }
            }
            // optString returns an empty string when the key is missing, so reference becomes
            // empty rather than null whenever the nested object exists.
            setReference(jsonObject1.optString(decode(234 - (ViewConfiguration.getTapTimeout() >> 16), "", 8 + KeyEvent.getDeadChar(0, 0), true, 8 + (ViewConfiguration.getZoomControlsTimeout() > 0L ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : -1))).intern()));
        }
    }

    //region getters and setters
    @Override
    public String getReference() {
        return reference;
    }

    @Override
    final void setReference(String str) {
        reference = str;
    }

    public List<ICGenericTemplateElement> getElements() {
        return elements;
    }

    public void setElements(List<ICGenericTemplateElement> elements) {
        this.elements = elements;
    }
    //endregion

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = super.toJSON();
        // Elements are written only when the list is non-empty; an empty or null list leaves the
        // superclass JSON unchanged.
        if (elements != null && elements.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                ICGenericTemplateElement element = (ICGenericTemplateElement) iterator.next();
                // Null entries are skipped, so the array can be shorter than the list, for example
                // three entries with one null give two.
                if (element != null) {
                    jsonArray.put(element.toJSON());
                }
            }
            JSONObject jsonObject1 = jsonObject.optJSONObject(decode(236 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", 7 + TextUtils.indexOf("", ""), true, 7 + (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
            // Reuses a nested object the superclass already wrote, and starts a new one only when
            // ICDeviceProfile.isNullOrEmpty reports it as missing or empty.
            if (ICDeviceProfile.isNullOrEmpty(jsonObject1)) {
                jsonObject1 = new JSONObject();
            }
            jsonObject1.put(decode(237 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", 5 + (ViewConfiguration.getKeyRepeatDelay() >> 16), false, 8 - (Process.getThreadPriority(0) + 20 >> 6)).intern(), jsonArray);
            // Puts the nested object back into the outer JSON, which matters when a new object was
            // created above.
            jsonObject.put(decode(236 + TextUtils.indexOf("", ""), "", 7 + (ViewConfiguration.getFadingEdgeLength() >> 16), true, 7 + (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), jsonObject1);
        }
        return jsonObject;
    }

    public static ICGenericTemplateAttachment fromJSON(JSONObject jsonObject) {
        ICGenericTemplateAttachment templateAttachment = null;
        // Returns null for null input instead of building an empty attachment.
        if (jsonObject != null) {
            templateAttachment = new ICGenericTemplateAttachment(jsonObject);
        }
        return templateAttachment;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written before reference, matching the read order in the Parcel
        // constructor.
        dest.writeList(elements);
        dest.writeString(reference);
    }

    public int describeContents() {
        return 0;
    }

    static void initKey() {
        decodeKey = -1893240975;
    }

    // Decodes a protected string: shifts each char by the offset and key, then rotates and optionally reverses the result.
    private static String decode(int offset, String encoded, int rotation, boolean reverse, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        DecodeState state = new DecodeState();
        char[] result = new char[length];
        state.index = 0;
        // Each output char is the source char plus offset, then passed with decodeKey through
        // getEnvironment.o; the loop ends only when state.index reaches length.
        while (state.index < length) {
            state.current = source[state.index];
            result[state.index] = (char) (offset + state.current);
            int index = state.index;
            result[index] = org.eclipse.paho.client.mqttv3.internal.getEnvironment.o(result[index], decodeKey);
            ICConfig.l(state, state);
        }
        // Rotates left by rotation positions: for length 5 and rotation 2, "abcde" becomes
        // "cdeab", since copy[0..1] moves to the end and copy[2..4] to the front. A rotation
        // larger than length would give arraycopy a negative length and throw.
        if (rotation > 0) {
            state.shift = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, result, 0, length - state.shift);
        }
        // Reverses the rotated chars, so "cdeab" from the example above becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                ICConfig.l(state, state);
            }
            result = reversed;
        }
        return new String(result);
    }
}
