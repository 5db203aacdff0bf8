package com.galbevel.connect.core.internal.util;

import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.internal.k.startup;
import com.galbevel.connect.core.internal.payload.DeviceStore;

/**
 * The registration that the SDK's requests identify themselves with: whether the device is
 * registered, and the device id and customer id that the user agent is made of.
 */
public final class SdkState {
    private SdkState() {
    }

    public static boolean isRegistered() {
        return IMIconnect.isRegistered();
    }

    public static String getUserAgentPrefix() {
        ICDeviceProfile profile = IMIconnect.getDeviceProfile();
        return profile != null ? profile.getDeviceId() : null;
    }

    public static String getUserAgentSuffix() {
        ICDeviceProfile profile = IMIconnect.getDeviceProfile();
        return profile != null ? profile.getCustomerId() : null;
    }

    /** The OS release that the device data were last sent with (empty until they are). */
    public static String getLastOsVersion() {
        return DeviceStore.getStoredOsVersion();
    }

    /** The sync workers pause while the SDK isn't started (before start-up and after shut-down). */
    public static boolean isSuspended() {
        return !IMIconnect.isStarted();
    }

    /** The registered user's id as registration stored it, under which its pending messages, events and statuses are kept. */
    public static String getAppUserId() {
        return startup.getAppUserId();
    }

}
