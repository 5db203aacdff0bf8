package com.galbevel.connect.core.internal.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The status reports that could not be sent, kept per user in the app's private preferences until a sync sends
 * them again.
 */
public final class StatusStore {

    private static StatusStore instance;

    private final SharedPreferences preferences;

    private StatusStore(Context context) {
        preferences = context.getSharedPreferences(StatusStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static synchronized StatusStore getInstance(Context context) {
        if (instance == null) {
            instance = new StatusStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Adds a report to those kept under the user's key.
     */
    public synchronized void save(String report, String key) {
        JSONArray reports;
        try {
            reports = new JSONArray(preferences.getString(key, "[]"));
        } catch (JSONException e) {
            reports = new JSONArray();
        }
        reports.put(report);
        preferences.edit().putString(key, reports.toString()).apply();
    }

    /** The reports kept under the user's key, oldest first, for the message status sync. */
    public synchronized List<String> getPendingMessageIds(String key) {
        List<String> reports = new ArrayList<>();
        try {
            JSONArray kept = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < kept.length(); i++) {
                reports.add(kept.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reports;
    }

    /** Drops a report that the sync has sent from the user's reports that hold it. */
    public synchronized void remove(String report) {
        for (String key : preferences.getAll().keySet()) {
            List<String> reports = getPendingMessageIds(key);
            if (reports.remove(report)) {
                preferences.edit().putString(key, new JSONArray(reports).toString()).apply();
                return;
            }
        }
    }
}
