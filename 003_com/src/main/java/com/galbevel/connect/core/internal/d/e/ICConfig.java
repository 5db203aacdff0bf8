package com.galbevel.connect.core.internal.d.e;

import com.c.e.setLogOptions;
import com.c.e.shouldRequestNotificationPermission;

import java.util.Map;

public class ICConfig extends Exception {
    static {
        System.loadLibrary("");
    }

    public static native char A(int first, int second, int third, int fourth);

    private int code;
    private byte[] data;
    private Map<String, String> extras;
    private boolean hasFlag;
    private boolean isPermissionRequest;

    ICConfig(setLogOptions error) {
        super(error.getLocalizedMessage());
        this.isPermissionRequest = error instanceof shouldRequestNotificationPermission;
        if (error.setServerDomain != null) {
            this.code = error.setServerDomain.values;
            this.data = error.setServerDomain.getServerDomain;
            this.extras = error.setServerDomain.valueOf;
            this.hasFlag = error.setServerDomain.ICConfig;
        }
    }
}
