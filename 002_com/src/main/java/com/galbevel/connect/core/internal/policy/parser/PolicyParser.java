package com.galbevel.connect.core.internal.policy.parser;

import org.json.JSONObject;

/**
 * Reads the values of a policy section.
 */
public final class PolicyParser {

    private PolicyParser() {
    }

    public static String lookup(JSONObject json, String key) {
        return json.optString(key);
    }

}
