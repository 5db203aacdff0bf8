package com.galbevel.connect.core.internal.event;

/**
 * The events and profile fields that the monitoring manager tracks, each switched on by a tracking option; the
 * name of a field is the key its value is stored under.
 */
public enum ClientEvent {
    APP_INSTALL,
    APP_STATE,
    GLOBAL_REFRESH,
    GLOBAL_SETUP,
    LANGUAGE_CHANGED,
    LOCATION,
    PROFILE_UPDATE,
    SESSION,
    SETTING_CHANGED,
    TIME_ZONE_CHANGED,
    TRACKER_UPDATE
}
