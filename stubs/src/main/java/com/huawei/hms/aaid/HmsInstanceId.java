// Stand-in for Huawei Mobile Services' token issuer (not served by the registry).
// Tokens come from HMS Core and Huawei's push server, which are not here: asking for one fails.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available to issue a push token for app " + appId);
    }
}
