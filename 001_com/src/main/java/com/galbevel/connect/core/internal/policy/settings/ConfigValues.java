package com.galbevel.connect.core.internal.policy.settings;

import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class ConfigValues {

    private ConfigValues() {
    }

    public static String readString(JSONObject json, String key) {
        return json.optString(key);
    }

}
