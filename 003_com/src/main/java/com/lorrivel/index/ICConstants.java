package com.lorrivel.index;

import com.d.a.ICDeviceProfile;

public final class ICConstants {

    // Key slot read at the profile's position
    public static int sourceIndex(ICDeviceProfile profile) {
        return profile.position % 4;
    }
}
