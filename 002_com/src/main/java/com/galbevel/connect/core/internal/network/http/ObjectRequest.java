/*
 * JsonObjectRequest used for GET, POST, PUT and DELETE calls, with headers fixed at construction.
 */
package com.galbevel.connect.core.internal.network.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

final class ObjectRequest extends JsonObjectRequest {
    private Map headers;
    private ConnectClient client;

    ObjectRequest(final ConnectClient client, final int method, final String url, final JSONObject body, final Response.Listener listener, final Response.ErrorListener errorListener, final Map headers)
    {
        super(method, url, body, listener, errorListener);
        this.client = client;
        this.headers = headers;
    }

    /**
     * Returns the map merged by ConnectClient.buildHeaders in place of Volley's default empty
     * headers.
     */
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return this.headers;
    }
}
