package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

/**
 * The response body reaches the listener only on success. Flagged responses and transport errors
 * pass null plus an exception. A null listener drops everything.
 */
final class RestApi$29 implements RestResponseListener {
    private com.galbevel.connect.core.internal.callbacks.ResponseCallback listener;

    RestApi$29(com.galbevel.connect.core.internal.callbacks.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (this.listener != null) {
            RestApi.access$700(this.listener, null, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (this.listener != null) {
            if (RestApi.access$400(response)) {
                RestApi.access$700(this.listener, null, RestApi.access$300(response));
            } else {
                RestApi.access$700(this.listener, response, null);
            }
        }
    }
}
