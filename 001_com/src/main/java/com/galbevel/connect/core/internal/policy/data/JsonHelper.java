package com.galbevel.connect.core.internal.policy.data;

import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static String getValue(JSONObject json, String key) {
        return json.optString(key);
    }

}
