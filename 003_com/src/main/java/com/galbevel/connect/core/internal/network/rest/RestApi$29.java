/*
 * Delivers a request's JSON result to a JsonResultListener through notifyJsonResult. Success
 * passes the response object itself, and a transport error or a flagged response passes null with
 * an exception.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestApi$29 implements ResponseListener {
    private com.galbevel.connect.core.internal.listeners.JsonResultListener listener;

    RestApi$29(com.galbevel.connect.core.internal.listeners.JsonResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (this.listener != null) {
            RestClient.notifyJsonResult(this.listener, null, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // With a null listener, hasError and parseError are never called, so the response goes
        // unchecked.
        if (this.listener != null) {
            if (RestClient.hasError(response)) {
                RestClient.notifyJsonResult(this.listener, null, RestClient.parseError(response));
            } else {
                RestClient.notifyJsonResult(this.listener, response, null);
            }
        }
    }
}
