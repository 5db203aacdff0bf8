/*
 * Turns a Volley error into a checked exception that keeps the error's message, whether it was an
 * AuthFailureError, and details of any network response.
 */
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
    private Map<String, String> headers;
    private boolean notModified;
    private boolean authFailure;

    /**
     * When the error has no network response, code stays 0, data and headers stay null, and
     * notModified stays false.
     */
    ICConfig(VolleyError error) {
        super(error.getLocalizedMessage());
        this.authFailure = error instanceof AuthFailureError;
        if (error.networkResponse != null) {
            this.code = error.networkResponse.statusCode;
            this.data = error.networkResponse.data;
            this.headers = error.networkResponse.headers;
            this.notModified = error.networkResponse.notModified;
        }
    }
}
