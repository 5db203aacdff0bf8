package com.galbevel.connect.core.internal.network.rest;

import org.json.JSONObject;

/**
 * Forwards results to an optional listener. When the listener is null, both outcomes are dropped.
 */
final class RestApi$13 implements RestResponseListener {
    private RestResponseListener listener;

    RestApi$13(RestResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (this.listener != null) {
            this.listener.onResponseError(error);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The access$300 result is discarded. The listener gets the raw response whether or not it
        // was flagged.
        if (RestApi.access$400(response)) {
            RestApi.access$300(response);
        }
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
