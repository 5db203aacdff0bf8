package com.galbevel.connect.core.internal.policy.json;

import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class PolicyValuesConversion {

    private PolicyValuesConversion() {
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

}
