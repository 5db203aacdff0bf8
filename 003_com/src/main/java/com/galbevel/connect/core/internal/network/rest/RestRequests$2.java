/*
 * Builds a Volley request with a JSONArray body whose headers are fixed at construction. The
 * method, url, body and both listeners go straight to JsonArrayBodyRequest.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.galbevel.connect.core.internal.network.http.ConnectClient;

import java.util.Map;

import org.json.JSONArray;

/**
 * JSON-array-body request whose getHeaders override returns the
 * constructor's header map.
 */
final class RestRequests$2 extends com.galbevel.connect.core.internal.network.http.client.request.json.JsonArrayBodyRequest {
    /**
     * Held by reference and returned as is, so later changes the owner makes to this map show up
     * in the request.
     */
    private Map headers;
    private ConnectClient outer;

    RestRequests$2(ConnectClient outer, int method, String url, JSONArray body,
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
