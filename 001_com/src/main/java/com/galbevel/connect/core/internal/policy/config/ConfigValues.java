package com.galbevel.connect.core.internal.policy.config;

import org.json.JSONException;

/**
 * Reads a policy value as a boolean.
 */
public final class ConfigValues {

    private ConfigValues() {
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
