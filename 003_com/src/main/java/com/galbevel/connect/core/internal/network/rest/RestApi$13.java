package com.galbevel.connect.core.internal.network.rest;

import org.json.JSONObject;

/**
 * Forwards results to an optional listener. When the listener is null, both outcomes are dropped.
 */
final class RestApi$13 implements ResponseListener {
    private ResponseListener listener;

    RestApi$13(ResponseListener listener) {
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
        // The parseError result is discarded. The listener gets the raw response whether or not it
        // was flagged.
        if (RestClient.hasError(response)) {
            RestClient.parseError(response);
        }
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
