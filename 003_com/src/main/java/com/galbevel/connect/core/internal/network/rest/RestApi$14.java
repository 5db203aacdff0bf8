/*
 * Forwards transport errors and every JSON response to a wrapped ResponseListener. A response
 * flagged by hasError still goes through parseError first, but that result is thrown away and the
 * listener sees the response unchanged.
 */
package com.galbevel.connect.core.internal.network.rest;

import org.json.JSONObject;

final class RestApi$14 implements ResponseListener {
    private ResponseListener listener;

    RestApi$14(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        // With a null listener the error is dropped.
        if (this.listener != null) {
            this.listener.onResponseError(error);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The parseError result is discarded. The unmodified response is forwarded either way.
        if (RestClient.hasError(response)) {
            RestClient.parseError(response);
        }
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
