package com.galbevel.connect.core.internal.g;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

/**
 * Whether Huawei Mobile Services can give this device a push token.
 */
public final class HmsAvailability {

    /** The HMS availability check's result when the services are there. */
    private static final int SUCCESS = 0;

    private HmsAvailability() {
    }

    public static boolean isAvailable(Context context) {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == SUCCESS;
    }
}
