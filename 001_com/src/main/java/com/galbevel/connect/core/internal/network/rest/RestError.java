package com.galbevel.connect.core.internal.network.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import java.util.Map;

public class RestError extends Exception {
    private int errorCode;
    private byte[] data;
    private Map<String, String> headers;
    private boolean authFailed;
    private boolean fromAppUser;

    /**
     * When ex.networkResponse is null, errorCode stays 0, data and headers stay null and authFailed stays
     * false.
     */
    public RestError(VolleyError ex) {
        super(ex.getLocalizedMessage());

        // fromAppUser is set whatever ex.networkResponse holds.
        fromAppUser = ex instanceof AuthFailureError;
        // copy the status details of the network response, when there is one
        if(ex.networkResponse != null) {
            this.errorCode = ex.networkResponse.statusCode;
            this.data = ex.networkResponse.data;
            this.headers = ex.networkResponse.headers;
            this.authFailed = ex.networkResponse.notModified;
        }
    }

    /** Index step of the geofence worker's string decoder: the key slot of the current position; native, as the decoders' other steps are. */
    public static native int mixIndex(com.lorrivel.core.CharCipherState state);
}
