package com.galbevel.connect.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbevel.connect.core.internal.util.SdkState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The real-time requests that wait for the MQTT events sync, per user: topic subscriptions and unsubscriptions
 * (topic to action) and messages to publish (an entry per message to its JSON, such as a reply whose publishing
 * failed), kept in the app's preferences.
 */
public final class PendingStore {

    private static PendingStore instance;
    private final Context context;

    private PendingStore(Context context) {
        this.context = context;
    }

    public static synchronized PendingStore getInstance(Context context) {
        if (instance == null) {
            instance = new PendingStore(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences of(String kind, String userId) {
        return context.getSharedPreferences(PendingStore.class.getName() + '.' + kind + '.' + userId, Context.MODE_PRIVATE);
    }

    private static Map<String, String> read(SharedPreferences preferences) {
        Map<String, String> entries = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            entries.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return entries;
    }

    public Map<String, String> getSubscriptions(String userId) {
        return read(of("subscriptions", userId));
    }

    public Map<String, String> getPendingMessages(String userId) {
        return read(of("messages", userId));
    }

    /** Keeps a message whose publishing failed, for the user it was sent as; the message JSON holds its thread. */
    public void save(String threadJson, String messageJson, String appUserId) {
        of("messages", appUserId).edit().putString(UUID.randomUUID().toString(), messageJson).apply();
    }

    /** Drops a published message, unless another message has been put under its key meanwhile. */
    public synchronized void markPublished(String topic, String json) {
        SharedPreferences messages = of("messages", SdkState.getAppUserId());
        if (json != null && json.equals(messages.getString(topic, null))) {
            messages.edit().remove(topic).apply();
        }
    }

    public void removeSubscription(String topic) {
        of("subscriptions", SdkState.getAppUserId()).edit().remove(topic).apply();
    }
}
