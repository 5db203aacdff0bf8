package com.galbevel.connect.core.internal.d.e;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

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

    ICConfig(VolleyError error) {
        super(error.getLocalizedMessage());
        this.isPermissionRequest = error instanceof AuthFailureError;
        if (error.networkResponse != null) {
            this.code = error.networkResponse.statusCode;
            this.data = error.networkResponse.data;
            this.extras = error.networkResponse.headers;
            this.hasFlag = error.networkResponse.notModified;
        }
    }
}
