package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICDeleteMessageCallback;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

/**
 * Every outcome goes to access$800 with the same messageId. The exception is null only for an
 * unflagged response.
 */
final class RestApi$28 implements RestResponseListener {
    private ICDeleteMessageCallback callback;
    private String messageId;

    RestApi$28(ICDeleteMessageCallback callback, String messageId) {
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport failure wraps the RestError in ICRestException.
        RestApi.access$800(this.callback, this.messageId, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (RestApi.access$400(response)) {
            RestApi.access$800(this.callback, this.messageId, RestApi.access$300(response));
        } else {
            RestApi.access$800(this.callback, this.messageId, null);
        }
    }
}
