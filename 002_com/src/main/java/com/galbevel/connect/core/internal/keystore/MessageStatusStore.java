package com.galbevel.connect.core.internal.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import com.galbevel.connect.core.internal.util.SdkState;

import java.util.ArrayList;
import java.util.List;

/**
 * The message status updates that could not be sent, per user, kept in the app's preferences until the message
 * status sync has sent them.
 */
public final class MessageStatusStore {

    private static MessageStatusStore instance;
    private final Context context;

    private MessageStatusStore(Context context) {
        this.context = context;
    }

    public static synchronized MessageStatusStore getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStatusStore(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences of(String userId) {
        return context.getSharedPreferences(MessageStatusStore.class.getName() + '.' + userId, Context.MODE_PRIVATE);
    }

    public void save(String status, String userId) {
        of(userId).edit().putLong(status, System.currentTimeMillis()).apply();
    }

    public List<String> getPendingMessageIds(String userId) {
        return new ArrayList<>(of(userId).getAll().keySet());
    }

    public void remove(String status) {
        of(SdkState.getAppUserId()).edit().remove(status).apply();
    }
}
