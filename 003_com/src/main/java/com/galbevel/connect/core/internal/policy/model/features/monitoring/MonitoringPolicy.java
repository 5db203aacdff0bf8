package com.galbevel.connect.core.internal.policy.model.features.monitoring;

import com.galbevel.connect.core.internal.storage.PreferenceStore;

import org.json.JSONObject;

/**
 * The monitoring part of the policy: its status (whether monitoring is on) and a flag per monitored domain, kept in
 * the preferences as the policy's other parts keep theirs. No first-commit file shows the part's JSON name or its
 * keys, so each stays null here, the one place to fill: loading, clearing or reading the part refuses there.
 */
public final class MonitoringPolicy {

    static final String PART = null, STATUS = null, NETWORK = null, BATTERY = null, MEMORY = null, STORAGE = null,
            LOCATION = null, CRASHES = null, APP_USAGE = null;

    private static final String[] KEYS = {STATUS, NETWORK, BATTERY, MEMORY, STORAGE, LOCATION, CRASHES, APP_USAGE};

    /** Stores the status and flags of the policy's monitoring part, found in the given policy entry. */
    public void load(JSONObject policy) {
        JSONObject part = policy.optJSONObject(known(PART));
        for (String key : KEYS) {
            PreferenceStore.putBoolean(known(key), part != null && part.optBoolean(key));
        }
    }

    public void reset() {
        for (String key : KEYS) {
            PreferenceStore.remove(known(key));
        }
    }

    public boolean isEnabled() {
        return PreferenceStore.getBoolean(known(STATUS));
    }

    public boolean isNetworkEnabled() {
        return PreferenceStore.getBoolean(known(NETWORK));
    }

    public boolean isBatteryEnabled() {
        return PreferenceStore.getBoolean(known(BATTERY));
    }

    public boolean isMemoryEnabled() {
        return PreferenceStore.getBoolean(known(MEMORY));
    }

    public boolean isStorageEnabled() {
        return PreferenceStore.getBoolean(known(STORAGE));
    }

    public boolean isLocationEnabled() {
        return PreferenceStore.getBoolean(known(LOCATION));
    }

    public boolean isCrashesEnabled() {
        return PreferenceStore.getBoolean(known(CRASHES));
    }

    public boolean isAppUsageEnabled() {
        return PreferenceStore.getBoolean(known(APP_USAGE));
    }

    static String known(String name) {
        if (name == null) {
            throw new UnsupportedOperationException("monitoring policy key not known yet");
        }
        return name;
    }
}
