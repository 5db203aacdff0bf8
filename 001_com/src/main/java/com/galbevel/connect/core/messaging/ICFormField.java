/*
 * Holds one form field (type, name, label, options, a single value or a list of values,
 * description and a mandatory flag) and converts it to and from JSON and an Android Parcel. The
 * field type steers both formats: a MultiSelectDropdown keeps its answers in the values list, any
 * other type keeps them in the single value string. JSON keys are not literals; decode produces
 * each one from a fixed number, and the JSON constructor and toJSON pass the same number for each
 * field, so they read and write matching keys. The static initializer sets cipherKey before any
 * decode call, since decode mixes it into every character.
 */
package com.galbevel.connect.core.messaging;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorrivel.state.CipherState;
import com.galbevel.connect.core.enums.ICFormFieldType;
import com.galbevel.connect.core.internal.filemanager.codec.chars.crypto;
import com.galbevel.connect.core.internal.k.ICPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICFormField implements Parcelable {

    private ICFormFieldType type;
    private String name;
    private String label;

    /**
     * Both lists are created here, before any constructor body runs, so the Parcel constructor's
     * readList and the JSON constructor's add calls always have a non-null list to fill.
     */
    private List<String> options = new ArrayList<>();
    private List<String> values = new ArrayList<>();

    private String value;
    private String description;
    private Boolean mandatory;

    /**
     * Set once at class load by initCipherKey and only read afterwards, inside decode.
     */
    private static long cipherKey;

    static {
        initCipherKey();
    }

    /**
     * The type is read first because it decides whether the shared value key is read as an array
     * into values or as a string into value.
     */
    private ICFormField(JSONObject json) {
        Object[] typeKey;
        decode("", 27763, typeKey = new Object[1]);
        ICFormFieldType type = ICFormFieldType.fromStringId(json.optString(((String) typeKey[0]).intern()));
        this.setType(type);
        Object[] nameKey;
        decode("", 44021, nameKey = new Object[1]);
        this.setName(json.optString(((String) nameKey[0]).intern()));
        Object[] labelKey;
        decode("", 12527, labelKey = new Object[1]);
        this.setLabel(json.optString(((String) labelKey[0]).intern()));

        Object[] optionsKey;
        decode("", 5051, optionsKey = new Object[1]);
        // A missing or empty array leaves options as the empty list from the field initializer.
        JSONArray options = json.optJSONArray(((String) optionsKey[0]).intern());
        if (options != null) {
            int optionCount = options.length();
            if (optionCount > 0) {
                for (int i = 0; i < optionCount; i++) {
                    this.options.add(options.optString(i));
                }
                // This passes the same list back, so it only reassigns the field to itself.
                this.setOptions(this.options);
            }
        }

        if (type == ICFormFieldType.MultiSelectDropdown) {
            Object[] valuesKey;
            // The number matches the one used for the single value below, so both shapes share one
            // JSON key and only the type tells them apart.
            decode("", 24953, valuesKey = new Object[1]);
            JSONArray values = json.optJSONArray(((String) valuesKey[0]).intern());
            if (values != null) {
                int valueCount = values.length();
                if (valueCount > 0) {
                    for (int i = 0; i < valueCount; i++) {
                        this.values.add(values.optString(i));
                    }
                    this.setValues(this.values);
                }
            }
        } else {
            Object[] valueKey;
            decode("", 24953, valueKey = new Object[1]);
            this.setValue(json.optString(((String) valueKey[0]).intern()));
        }

        Object[] descriptionKey;
        decode("", 60887, descriptionKey = new Object[1]);
        this.setDescription(json.optString(((String) descriptionKey[0]).intern()));
        Object[] mandatoryKey;
        decode("", 51853, mandatoryKey = new Object[1]);
        // optBoolean yields false when the key is absent, so a field built from JSON never has a
        // null mandatory flag.
        this.setMandatory(json.optBoolean(((String) mandatoryKey[0]).intern()));
    }

    public ICFormField() {
    }

    public ICFormFieldType getType() {
        return type;
    }

    public void setType(ICFormFieldType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * This returns the live list, not a copy, so callers that change it change this field.
     */
    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. For a multi-select field with
        // values [a, b], the parcel holds type, name, label, options, description, mandatory, then
        // [a, b]; for any other type, value sits between options and description and no values
        // list is written.
        dest.writeValue(this.type);
        dest.writeValue(this.name);
        dest.writeValue(this.label);
        dest.writeList(this.options);
        if (this.type != ICFormFieldType.MultiSelectDropdown) {
            dest.writeValue(this.value);
        }
        dest.writeValue(this.description);
        dest.writeValue(this.mandatory);

        if (this.type == ICFormFieldType.MultiSelectDropdown) {
            dest.writeList(this.values);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This mirrors writeToParcel step for step; the type is read first because it decides which of
     * value or values follows.
     */
    protected ICFormField(Parcel in) {
        this.type = (ICFormFieldType) in.readValue(ICFormFieldType.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.label = (String) in.readValue(String.class.getClassLoader());
        // readList appends to the list already created by the field initializer, so options holds
        // only the parcelled items.
        in.readList(this.options, String.class.getClassLoader());
        if (this.type != ICFormFieldType.MultiSelectDropdown) {
            this.value = (String) in.readValue(String.class.getClassLoader());
        }
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        if (this.type == ICFormFieldType.MultiSelectDropdown) {
            in.readList(this.values, String.class.getClassLoader());
        }
    }

    public static final Parcelable.Creator<ICFormField> CREATOR = new Parcelable.Creator<ICFormField>() {
        @Override
        public ICFormField createFromParcel(Parcel source) {
            return new ICFormField(source);
        }

        @Override
        public ICFormField[] newArray(int size) {
            return new ICFormField[size];
        }
    };

    /**
     * Keys are written only for meaningful data: a null type, empty strings (as TextUtils.isEmpty
     * judges them) and empty lists are skipped, so the output can omit keys that the JSON
     * constructor then reads back as empty defaults.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();

        if (this.type != null) {
            Object[] typeKey;
            decode("", 27763, typeKey = new Object[1]);
            json.put(((String) typeKey[0]).intern(), this.type.toStringId());
        }

        if (!TextUtils.isEmpty(this.name)) {
            Object[] nameKey;
            decode("", 44021, nameKey = new Object[1]);
            json.put(((String) nameKey[0]).intern(), this.name);
        }

        if (!TextUtils.isEmpty(this.label)) {
            Object[] labelKey;
            decode("", 12527, labelKey = new Object[1]);
            json.put(((String) labelKey[0]).intern(), this.label);
        }

        if (this.options != null) {
            if (this.options.size() > 0) {
                // The JSONArray is built from the list's current contents, so later edits to
                // options do not change the output.
                JSONArray optionsJSONArray = new JSONArray(this.options);
                Object[] optionsKey;
                decode("", 5051, optionsKey = new Object[1]);
                json.put(((String) optionsKey[0]).intern(), optionsJSONArray);
            }
        }

        if (this.type == ICFormFieldType.MultiSelectDropdown) {
            if (this.values != null && this.values.size() > 0) {
                JSONArray valuesJSONArray = new JSONArray(this.values);
                Object[] valuesKey;
                decode("", 24953, valuesKey = new Object[1]);
                json.put(((String) valuesKey[0]).intern(), valuesJSONArray);
            }
        } else {
            if (!TextUtils.isEmpty(this.value)) {
                Object[] valueKey;
                decode("", 24953, valueKey = new Object[1]);
                json.put(((String) valueKey[0]).intern(), this.value);
            }
        }

        if (!TextUtils.isEmpty(this.description)) {
            Object[] descriptionKey;
            decode("", 60887, descriptionKey = new Object[1]);
            json.put(((String) descriptionKey[0]).intern(), this.description);
        }

        Object[] mandatoryKey;
        decode("", 51853, mandatoryKey = new Object[1]);
        // This is written without a guard; with a null mandatory, org.json's put removes the key
        // instead of storing a null.
        json.put(((String) mandatoryKey[0]).intern(), this.mandatory);

        return json;
    }

    /**
     * A null input gives null rather than an empty field; any other object goes through the JSON
     * constructor.
     */
    public static ICFormField fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ICFormField formField = new ICFormField(json);
        return formField;
    }

    /**
     * Must run before decode is first used, which the static block guarantees by calling it at
     * class initialization.
     */
    static void initCipherKey() {
        cipherKey = 8820140877473457921L;
    }

    // Decodes an obfuscated string constant with the given key and stores it in out[0].
    private static void decode(String encoded, int key, Object[] out) {
        // Each call builds its own CipherState seeded with the given number, so calls do not share
        // progress.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        state.key = key;
        long[] mixed = new long[chars.length];
        state.index = 0;
        // Nothing in this loop except ICPreferences.advance changes state.index, so the loop moves
        // forward only through that call.
        while (state.index < chars.length) {
            // Each character passes through crypto.encodeChar with the running state, then is
            // XORed with cipherKey combined with a fixed mask.
            mixed[state.index] = crypto.encodeChar(chars[state.index], state, state)
                    ^ (cipherKey ^ 0x7805477e4b2c75faL);
            ICPreferences.advance(state, state);
        }
        char[] result = new char[mixed.length];
        state.index = 0;
        while (state.index < chars.length) {
            // The cast keeps only the low 16 bits of each mixed long as the output character.
            result[state.index] = (char) (int) mixed[state.index];
            ICPreferences.advance(state, state);
        }
        out[0] = new String(result);
    }

}
