package com.stringcodec.steps;

import com.e.a.ICDeviceProfile;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class getAppUserId {

    private getAppUserId() {
    }

    public static void advance(ICDeviceProfile from, ICDeviceProfile to) {
        to.setServerDomain = from.setServerDomain + 1;
    }
}
