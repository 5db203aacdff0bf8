package com.galbevel.connect.core.internal.support;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the thread that a notification's reply goes to, as the notification hands it on.
 */
public final class ThreadJson {

    private ThreadJson() {
    }

    /** @return whether the text is a JSON object that a thread can be read from */
    public static boolean isValid(String threadJson) {
        if (TextUtils.isEmpty(threadJson)) {
            return false;
        }
        try {
            new JSONObject(threadJson);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
