package com.galbevel.connect.core.internal.policy.support;

import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class JsonValues {

    private JsonValues() {
    }

    public static String get(JSONObject json, String key) {
        return json.optString(key);
    }

    public static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

}
