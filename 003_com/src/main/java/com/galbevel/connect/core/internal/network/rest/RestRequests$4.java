/*
 * Builds a Volley JsonObjectRequest that carries a JSONObject body and a header map chosen by the
 * caller. It overrides getHeaders so the request sends exactly that map instead of the superclass
 * headers.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.galbevel.connect.core.internal.network.http.ConnectClient;

import java.util.Map;

import org.json.JSONObject;

/**
 * Like RestRequests$2, this passes the method argument through to the superclass unchanged.
 */
final class RestRequests$4 extends JsonObjectRequest {
    private Map headers;
    private ConnectClient outer;

    RestRequests$4(ConnectClient outer, int method, String url, JSONObject body,
            Response.Listener listener, Response.ErrorListener errorListener, Map map) {
        super(method, url, body, listener, errorListener);
        this.outer = outer;
        this.headers = map;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }
}
