package com.galbevel.connect.core.internal.network.rest;

import com.c.d.getAppUserId;
import com.c.d.setLogOptions;

import java.util.Map;

public class RestError extends Exception {
    private int errorCode;
    private byte[] data;
    private Map<String, String> headers;
    private boolean authFailed;
    private boolean fromAppUser;

    /**
     * When ex.ICConfig is null, errorCode stays 0, data and headers stay null and authFailed stays
     * false.
     */
    RestError(setLogOptions ex) {
        super(ex.getLocalizedMessage());

        // fromAppUser is set whatever ex.ICConfig holds.
        fromAppUser = ex instanceof getAppUserId;
        // copy the status details of the network response, when there is one
        if(ex.ICConfig != null) {
            this.errorCode = ex.ICConfig.ICConfig;
            this.data = ex.ICConfig.getServerDomain;
            this.headers = ex.ICConfig.valueOf;
            this.authFailed = ex.ICConfig.setServerDomain;
        }
    }
}
