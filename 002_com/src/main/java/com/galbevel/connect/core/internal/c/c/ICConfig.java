package com.galbevel.connect.core.internal.c.c;

import com.a.a.ICDeviceProfile;
import com.a.a.getDefaultDeviceId;

import java.util.Map;

public class ICConfig extends Exception {
    private boolean cached;
    private Map<String, String> headers;
    private byte[] responseBody;
    private int statusCode;
    private boolean fromDeviceProfile;

    static {
        System.loadLibrary("");
    }

    ICConfig(getDefaultDeviceId volleyError) {
        super(volleyError.getLocalizedMessage());
        fromDeviceProfile = volleyError instanceof ICDeviceProfile;
        if (volleyError.ICConfig != null) {
            this.statusCode = volleyError.ICConfig.valueOf;
            this.responseBody = volleyError.ICConfig.getServerDomain;
            this.headers = volleyError.ICConfig.values;
            this.cached = volleyError.ICConfig.setServerDomain;
        }
    }

    // Used by the string decoder in ResponseHandler.
    public static native int i(Object state);
}
