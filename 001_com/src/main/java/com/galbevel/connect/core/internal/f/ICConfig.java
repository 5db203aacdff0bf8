package com.galbevel.connect.core.internal.f;

import com.galbevel.connect.core.IMIconnect;
import com.galbevel.connect.core.enums.ICErrorCode;
import com.galbevel.connect.core.exception.ICException;

/** The check that the SDK's configuration is loaded, which the media calls make first. */
public final class ICConfig {
    private ICConfig() {
    }

    /** Throws when the SDK has not been started with its configuration. */
    public static void ensureLoaded() throws ICException {
        if (!IMIconnect.isStarted()) {
            throw new ICException(ICErrorCode.NotInitialized, (String) null);
        }
    }
}
