/*
 * Volley request with a JSONArray body through DomainRequest, built by
 * ConnectClient.sendArrayRequest with headers already merged.
 */
package com.galbevel.connect.core.internal.network.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.galbevel.connect.core.internal.network.http.rest.request.json.DomainRequest;

import java.util.Map;

import org.json.JSONArray;

final class ConnectClientRequest extends DomainRequest {
    private Map headers;
    private ConnectClient client;

    ConnectClientRequest(final ConnectClient client, final int method, final String url, final JSONArray body, final Response.Listener listener, final Response.ErrorListener errorListener, final Map headers)
    {
        super(method, url, body, listener, errorListener);
        this.client = client;
        this.headers = headers;
    }

    /**
     * Replaces Volley's default header lookup with the map passed in, which ConnectClient always
     * supplies non-null.
     */
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }
}
