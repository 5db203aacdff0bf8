package com.galbevel.connect.core.internal.geofence;

/**
 * A key and its value for the key-value table, and whether the entry is marked deleted (left out when a
 * list of entries is stored).
 */
public final class ConfigEntry {

    private final String key;
    private final String value;
    private final boolean deleted;

    public ConfigEntry(String key, String value, boolean deleted) {
        this.key = key;
        this.value = value;
        this.deleted = deleted;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
