/*
 * Wraps a Volley failure as a checked exception that keeps the failed response's status code, body
 * bytes, headers and not-modified flag, plus whether Volley reported it as an authentication
 * failure.
 */
package com.galbevel.connect.core.internal.c.c;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import java.util.Map;

public class ICConfig extends Exception {
    private boolean cached;
    private Map<String, String> headers;
    private byte[] responseBody;
    private int statusCode;
    private boolean authFailure;

    static {
        System.loadLibrary("");
    }

    ICConfig(VolleyError volleyError) {
        super(volleyError.getLocalizedMessage());
        authFailure = volleyError instanceof AuthFailureError;
        // When Volley supplies no network response, statusCode stays 0, cached stays false, and
        // responseBody and headers stay null.
        if (volleyError.networkResponse != null) {
            this.statusCode = volleyError.networkResponse.statusCode;
            this.responseBody = volleyError.networkResponse.data;
            this.headers = volleyError.networkResponse.headers;
            this.cached = volleyError.networkResponse.notModified;
        }
    }

    // Used by the string decoder in ResponseHandler.
    public static native int i(Object state);
}
