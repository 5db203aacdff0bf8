package com.galbevel.connect.core.internal.policy.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class ConfigValues {

    private ConfigValues() {
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    /** The value as a boolean, as JSONObject.getBoolean reads one: a Boolean, or the text true or false. */
    public static boolean toBoolean(Object value) throws JSONException {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && (((String) value).equalsIgnoreCase("true") || ((String) value).equalsIgnoreCase("false"))) {
            return Boolean.parseBoolean((String) value);
        }
        throw new JSONException("not a boolean: " + value);
    }

}
