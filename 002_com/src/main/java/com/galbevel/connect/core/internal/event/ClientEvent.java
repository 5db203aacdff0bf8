package com.galbevel.connect.core.internal.event;

/**
 * The events and profile fields that the monitoring manager tracks, each switched on by a tracking option, and the
 * domains that the policy's monitoring part switches (MonitoringDomainManager); the name of a constant is the key
 * it is stored under.
 */
public enum ClientEvent {
    APP_INSTALL,
    APP_STATE,
    APP_USAGE,
    BATTERY,
    CRASHES,
    GLOBAL_REFRESH,
    GLOBAL_SETUP,
    LANGUAGE_CHANGED,
    LOCATION,
    MEMORY,
    NETWORK,
    PROFILE_UPDATE,
    SESSION,
    SETTING_CHANGED,
    STORAGE,
    TIME_ZONE_CHANGED,
    TRACKER_UPDATE,
    UNRECOGNIZED;

    public String getKey() {
        return name();
    }

    /** The constant stored under the key, UNRECOGNIZED for any other. */
    public static ClientEvent fromKey(String key) {
        for (ClientEvent event : values()) {
            if (event.name().equals(key)) {
                return event;
            }
        }
        return UNRECOGNIZED;
    }
}
