package com.galbevel.connect.core.internal.payload;

import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.storage.PreferenceStore;

/**
 * What the device payload is built from and leaves behind: the OS version that a payload was last built on, and the
 * device's id. The push token that it carries is kept by {@code TokenState}.
 */
public final class DeviceStore {

    private static final String OS_VERSION_KEY = "device_os_version";

    private DeviceStore() {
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
