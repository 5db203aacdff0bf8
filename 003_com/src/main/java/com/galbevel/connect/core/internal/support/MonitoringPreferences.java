package com.galbevel.connect.core.internal.support;

import com.galbevel.connect.core.internal.storage.PreferenceStore;

/**
 * What the monitoring domain manager keeps in the SDK's preferences: whether a domain of the policy is enabled, and
 * the enabled domains, which the monitoring service applies again as its tracking options (StorageUtils). The keys
 * are plain names chosen here: no first-commit file shows them.
 */
public final class MonitoringPreferences {

    static final String MONITORING_ACTIVE = "monitoringActive";
    static final String ACTIVE_DOMAINS = "trackingOptions";

    private MonitoringPreferences() {
    }

    public static void setMonitoringActive(boolean active) {
        PreferenceStore.putBoolean(MONITORING_ACTIVE, active);
    }

    public static void setActiveDomains(String domains) {
        PreferenceStore.putString(ACTIVE_DOMAINS, domains);
    }

    public static String getActiveDomains() {
        return PreferenceStore.getString(ACTIVE_DOMAINS);
    }
}
