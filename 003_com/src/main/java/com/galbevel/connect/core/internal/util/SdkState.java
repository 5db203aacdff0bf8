package com.galbevel.connect.core.internal.util;

import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;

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
}
