package com.galbevel.connect.core.internal.registration;

import com.galbevel.connect.core.ICDeviceProfile;
import com.galbevel.connect.core.IMIconnect;

/**
 * The device's registration as IMIconnect keeps it: whether it is registered (the state that
 * SdkState's checks raise NotRegistered on), and the ids of the registered profile.
 */
public final class RegistrationStore {
    private RegistrationStore() {
    }

    public static boolean isClientKeyPresent() {
        return IMIconnect.isRegistered();
    }

    public static String getDeviceId() {
        ICDeviceProfile profile = IMIconnect.getDeviceProfile();
        return profile != null ? profile.getDeviceId() : null;
    }

    public static String getCustomerId() {
        ICDeviceProfile profile = IMIconnect.getDeviceProfile();
        return profile != null ? profile.getCustomerId() : null;
    }
}
