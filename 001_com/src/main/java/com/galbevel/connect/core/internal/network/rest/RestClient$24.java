/*
 * Delivers a JSON response to a JsonResultListener through RestClient.notifyJsonResult. The
 * listener never gets both the body and an exception, and nothing is delivered when the listener
 * is null.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestClient$24 implements ResponseListener {

    private com.galbevel.connect.core.internal.listeners.JsonResultListener listener;

    RestClient$24(com.galbevel.connect.core.internal.listeners.JsonResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (listener != null) {
            RestClient.notifyJsonResult(listener, null, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (listener != null) {
            // When hasError is true the body is dropped and only the parsed exception is passed;
            // otherwise the whole JSONObject is forwarded with a null exception.
            if (RestClient.hasError(result)) {
                ICException e = RestClient.parseError(result);
                RestClient.notifyJsonResult(listener, null, e);
            } else {
                RestClient.notifyJsonResult(listener, result, null);
            }
        }
    }
}
