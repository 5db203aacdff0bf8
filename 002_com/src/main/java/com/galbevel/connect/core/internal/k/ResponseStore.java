package com.galbevel.connect.core.internal.k;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the answers of log requests that failed, each under its request's key, in the app's
 * preferences.
 */
final class ResponseStore {

    private static ResponseStore instance;
    private final SharedPreferences preferences;

    private ResponseStore(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(ResponseStore.class.getName(), Context.MODE_PRIVATE);
    }

    static synchronized ResponseStore getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseStore(context);
        }
        return instance;
    }

    void save(String response, String key) {
        preferences.edit().putString(key, response).apply();
    }
}
