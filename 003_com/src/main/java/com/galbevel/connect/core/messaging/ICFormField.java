/*
 * Represents one field of a form that is read from JSON, written back to JSON and passed between
 * Android components as a Parcelable. fromJSON builds an instance through the private JSON
 * constructor, and toJSON rebuilds a JSON object from the current fields. writeToParcel and
 * CREATOR carry the same fields through a Parcel. Every JSON key comes from decode at the point of
 * use, which needs cipherKey to be set by the static initializer first. The field type decides
 * whether the single value or the values list is carried, in JSON and in the Parcel alike.
 */
package com.galbevel.connect.core.messaging;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorrivel.engine.step.CipherStepper;
import com.decoder.state.CipherState;
import com.galbevel.connect.core.enums.ICFormFieldType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.ICConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable state behind plain setters, and both the JSON and Parcel paths read and write
 * these fields. Adding or changing a field therefore means updating toJSON, the JSON constructor,
 * writeToParcel and the Parcel constructor together.
 */
public class ICFormField implements Parcelable {

    /**
     * Key used to decode the obfuscated JSON keys
     */
    private static int cipherKey;

    static {
        // Runs once when the class loads, so cipherKey is in place before any decode call from the
        // constructors or toJSON.
        initCipherKey();
    }

    /**
     * Type for the Form Field
     */
    private ICFormFieldType type;

    /**
     * Name for the Form Field
     */
    private String name;

    /**
     * Label for the Form Field
     */
    private String label;

    /**
     * Value for the Form Field
     */
    private String value;

    /**
     * Description for the Form Field
     */
    private String description;

    /**
     * Flag for the Form Field
     */
    private Boolean mandatory;

    /**
     * Options for the Form Field (optional)
     */
    private List<String> options = new ArrayList<String>();

    /**
     * Values for the Form Field (optional)
     */
    private List<String> values = new ArrayList<String>();

    /**
     * Reads each property with the opt accessors, so a missing key yields the org.json default
     * instead of an exception: an empty string, false, or null for arrays.
     */
    private ICFormField(JSONObject jsonObject) {

        String key_type = decode(4, false, 197, 1, "");
        // The type resolved here also picks the value branch further down, so it is set before
        // anything else is read.
        ICFormFieldType type = ICFormFieldType.fromStringId(jsonObject.optString(key_type.intern()));
        setType(type);

        String key_name = decode(4, false, 189, 3, "");
        setName(jsonObject.optString(key_name.intern()));

        String key_label = decode(5, true, 187, 5, "");
        setLabel(jsonObject.optString(key_label.intern()));

        String key_options = decode(7, true, 196, 4, "");
        JSONArray optionsArray = jsonObject.optJSONArray(key_options.intern());
        // Options are appended to the field's own list, which starts empty, so an absent or empty
        // array leaves options as an empty list rather than null.
        if (optionsArray != null)
        {
            int count = optionsArray.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    options.add(optionsArray.optString(i));
                }
                setOptions(options);
            }
        }

        // A multi-select field reads its selections as an array under the same key that other
        // types read as a plain string, since both decode calls use identical arguments.
        if (type == ICFormFieldType.MultiSelectDropdown) {
            String key_values = decode(5, false, 193, 1, "");
            JSONArray valuesArray = jsonObject.optJSONArray(key_values.intern());
            if (valuesArray != null) {
                int count = valuesArray.length();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        values.add(valuesArray.optString(i));
                    }
                    setValues(values);
                }
            }
        } else {
            String key_value = decode(5, false, 193, 1, "");
            setValue(jsonObject.optString(key_value.intern()));
        }

        String key_description = decode(11, false, 193, 9, "");
        setDescription(jsonObject.optString(key_description.intern()));

        String key_mandatory = decode(9, false, 193, 1, "");
        // Missing or non-boolean data becomes false, so a field built from JSON never has a null
        // mandatory flag.
        setMandatory(jsonObject.optBoolean(key_mandatory.intern()));
    }

    /**
     * Must read in exactly the order writeToParcel writes: type, name, label, options, value only
     * for non-multi-select types, description, mandatory, and values only for multi-select. Type
     * comes first because it selects which optional entries follow.
     */
    protected ICFormField(Parcel in) {
        this.type = (ICFormFieldType) in.readValue(ICFormFieldType.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.label = (String) in.readValue(String.class.getClassLoader());
        in.readList(options, String.class.getClassLoader());
        if (type != ICFormFieldType.MultiSelectDropdown) {
            this.value = (String) in.readValue(String.class.getClassLoader());
        }
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        if (type == ICFormFieldType.MultiSelectDropdown) {
            in.readList(values, String.class.getClassLoader());
        }
    }

    /**
     * Leaves type, strings and mandatory null, while options and values start as empty lists.
     */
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

    public List<String> getOptions() {
        return options;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through getOptions
     * and reach toJSON and the Parcel.
     */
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
        // The two type checks below must stay in step with the Parcel constructor, or the reader
        // consumes entries in the wrong slots.
        dest.writeValue(type);
        dest.writeValue(name);
        dest.writeValue(label);
        dest.writeList(options);
        if (type != ICFormFieldType.MultiSelectDropdown) {
            dest.writeValue(value);
        }
        dest.writeValue(description);
        dest.writeValue(mandatory);
        if (type == ICFormFieldType.MultiSelectDropdown) {
            dest.writeList(values);
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICFormField> CREATOR = new Creator<ICFormField>() {
        @Override
        public ICFormField createFromParcel(Parcel in) {
            return new ICFormField(in);
        }

        @Override
        public ICFormField[] newArray(int size) {
            return new ICFormField[size];
        }
    };

    /**
     * Serialises this form field to JSON.
     *
     * @return the JSON representation
     * @throws JSONException if a value cannot be stored
     */
    public JSONObject toJSON() throws JSONException {

        // Null or empty strings and empty lists are left out, so a round trip through fromJSON
        // gives empty strings and empty lists for those fields rather than nulls.
        JSONObject object = new JSONObject();

        if (type != null) {
            String key_type = decode(4, false, 197, 1, "");
            object.put(key_type.intern(), type.toStringId());
        }

        if (!TextUtils.isEmpty(name)) {
            String key_name = decode(4, false, 189, 3, "");
            object.put(key_name.intern(), name);
        }

        if (!TextUtils.isEmpty(label)) {
            String key_label = decode(5, true, 187, 5, "");
            object.put(key_label.intern(), label);
        }

        if (options != null && options.size() > 0) {
            JSONArray optionsArray = new JSONArray(options);
            String key_options = decode(7, true, 196, 4, "");
            object.put(key_options.intern(), optionsArray);
        }

        if (type == ICFormFieldType.MultiSelectDropdown) {
            if (values != null && values.size() > 0) {
                JSONArray valuesArray = new JSONArray(values);
                String key_values = decode(5, false, 193, 1, "");
                object.put(key_values.intern(), valuesArray);
            }

        } else if (!TextUtils.isEmpty(value)) {
            String key_value = decode(5, false, 193, 1, "");
            object.put(key_value.intern(), value);
        }

        if (!TextUtils.isEmpty(description)) {
            String key_description = decode(11, false, 193, 9, "");
            object.put(key_description.intern(), description);
        }

        String key_mandatory = decode(9, false, 193, 1, "");
        // Written even when mandatory is null; org.json's put removes the mapping for a null
        // value, so the key is then absent and fromJSON reads false.
        object.put(key_mandatory.intern(), mandatory);

        return object;
    }

    /**
     * Creates a form field from JSON.
     *
     * @param jsonObject the source object
     * @return the form field, or null when the object is null
     */
    public static ICFormField fromJSON(JSONObject jsonObject) {
        // A null input gives a null result instead of an empty field.
        if (jsonObject == null) {
            return null;
        }
        return new ICFormField(jsonObject);
    }

    static void initCipherKey() {
        cipherKey = -1910055853;
    }

    /**
     * Decodes an obfuscated string: shifts each char by {@code offset}, applies the cipher key,
     * rotates the result by {@code rotation} and optionally reverses it.
     */
    private static String decode(int length, boolean reverse, int offset, int rotation, String encoded) {
        // Each of the length output chars is taken from encoded, shifted up by offset and combined
        // with cipherKey through ICConfig.k.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        CipherState state = new CipherState();
        char[] result = new char[length];
        state.index = 0;
        // The loop relies on CipherStepper.advance to move state.index forward and ends once the
        // index reaches length.
        while (state.index < length) {
            state.current = source[state.index];
            result[state.index] = (char) (offset + state.current);
            result[state.index] = ICConfig.k(result[state.index], cipherKey);
            CipherStepper.advance(state, state);
        }
        // Rotates left by rotation. With length 5, rotation 2 and chars abcde, the first copy puts
        // ab at indexes 3 and 4 and the second moves cde to 0 through 2, giving cdeab. A rotation
        // above length makes arraycopy throw.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, result, 0, length - state.rotation);
        }
        // Reversal runs after rotation, so cdeab from the example becomes baedc; it uses the same
        // state and stepper, so it also depends on advance moving the index.
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = result[length - state.index - 1];
                CipherStepper.advance(state, state);
            }
            result = reversed;
        }
        return new String(result);
    }

}
