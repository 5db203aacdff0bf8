/*
 * Wraps another ResponseListener and passes transport errors and received bodies straight through
 * to it, provided it is not null.
 */
package com.galbevel.connect.core.internal.network.rest;

import org.json.JSONObject;

final class RestClient$12 implements ResponseListener {

    private ResponseListener listener;

    RestClient$12(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (listener != null) {
            listener.onResponseError(error);
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        // parseError runs for a body that reports an error, but its result is not kept, so the
        // wrapped listener must inspect the raw JSONObject itself to learn of the error.
        if (RestClient.hasError(result)) {
            RestClient.parseError(result);
        }
        // the result is forwarded even when it carries an error
        if (listener != null) {
            listener.onResponse(result);
        }
    }
}
