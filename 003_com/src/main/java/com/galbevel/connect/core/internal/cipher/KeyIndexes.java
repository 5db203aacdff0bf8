package com.galbevel.connect.core.internal.cipher;

import com.d.a.ICDeviceProfile;

public final class KeyIndexes {

    public static final Target target = new Target();

    public static final class Target {

        // Key slot written after the profile's position
        public int next(ICDeviceProfile profile) {
            return (profile.position + 1) % 4;
        }
    }
}
