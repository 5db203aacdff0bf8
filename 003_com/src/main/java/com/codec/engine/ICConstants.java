package com.codec.engine;

import com.d.a.ICDeviceProfile;

public final class ICConstants {

    // Key slot read at the profile's index
    public static int stateIndex(ICDeviceProfile profile) {
        return profile.index % 4;
    }
}
