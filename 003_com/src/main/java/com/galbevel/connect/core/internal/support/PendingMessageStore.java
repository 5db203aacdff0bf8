package com.galbevel.connect.core.internal.support;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.UUID;

/**
 * Keeps the replies whose publishing failed, so that they can be sent later: each entry holds the
 * thread, the message and the user it was sent as, in the app's preferences.
 */
public final class PendingMessageStore {

    private static PendingMessageStore instance;
    private final SharedPreferences preferences;

    private PendingMessageStore(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PendingMessageStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static synchronized PendingMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PendingMessageStore(context);
        }
        return instance;
    }

    public void save(String threadJson, String messageJson, String appUserId) {
        JSONArray entry = new JSONArray().put(threadJson).put(messageJson).put(appUserId);
        preferences.edit().putString(UUID.randomUUID().toString(), entry.toString()).apply();
    }
}
