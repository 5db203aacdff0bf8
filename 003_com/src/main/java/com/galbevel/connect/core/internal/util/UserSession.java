package com.galbevel.connect.core.internal.util;

import com.galbevel.connect.core.IMIconnect;

/** The user that the SDK is registered for. */
public final class UserSession {
    private UserSession() {
    }

    /** Returns the registered user's app user id, or null before registration. */
    public static String currentUserId() {
        return IMIconnect.isRegistered() ? SdkState.getAppUserId() : null;
    }
}
