package com.galbevel.connect.core.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbevel.connect.core.internal.util.SdkState;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile events that wait for the events sync, per user: each event's key and its JSON value, kept in the
 * app's preferences until the server has taken them.
 */
public final class EventStore {

    private static EventStore instance;
    private final Context context;

    private EventStore(Context context) {
        this.context = context;
    }

    public static synchronized EventStore getInstance(Context context) {
        if (instance == null) {
            instance = new EventStore(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences of(String userId) {
        return context.getSharedPreferences(EventStore.class.getName() + '.' + userId, Context.MODE_PRIVATE);
    }

    public Map<String, String> getEvents(String userId) {
        Map<String, String> events = new HashMap<>();
        for (Map.Entry<String, ?> entry : of(userId).getAll().entrySet()) {
            events.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return events;
    }

    /** Drops the current user's event once sent, unless a newer value has been put in its place meanwhile. */
    public synchronized void markSynced(String key, String value) {
        SharedPreferences preferences = of(SdkState.getAppUserId());
        if (value != null && value.equals(preferences.getString(key, null))) {
            preferences.edit().remove(key).apply();
        }
    }

    /** Keeps a profile update that could not be sent for the user, for the events sync to send again. */
    public synchronized void save(String key, String value, String userId) {
        of(userId).edit().putString(key, value).apply();
    }
}
