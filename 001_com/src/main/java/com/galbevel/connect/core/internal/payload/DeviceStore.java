package com.galbevel.connect.core.internal.payload;

import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

/**
 * What the device payload is built from and leaves behind: the token kept for the device with the number of times
 * it has been sent, the OS version that a payload was last built on, and the device's id.
 */
public final class DeviceStore {

    private static final String TOKEN_KEY = "device_token";
    private static final String TOKEN_USES_KEY = "device_token_uses";
    private static final String OS_VERSION_KEY = "device_os_version";

    private DeviceStore() {
    }

    public static String getStoredToken() {
        return PreferenceStore.getString(TOKEN_KEY);
    }

    public static int getStoredTokenUses() {
        return PreferenceStore.getInt(TOKEN_USES_KEY, 0);
    }

    public static void storeOsVersion(String version) throws org.json.JSONException {
        PreferenceStore.putString(OS_VERSION_KEY, version);
    }

    public static String getStoredOsVersion() {
        return PreferenceStore.getString(OS_VERSION_KEY);
    }

    public static String getDeviceId() {
        return startup.getDeviceId();
    }
}
