package com.galbevel.connect.core.internal.policy.config;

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

    public static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

}
