/*
 * Turns each outcome of a request into a single notifyMessageDeleted call and picks its exception.
 * ICRestException wraps a transport RestError, and parseError supplies one for a flagged JSON
 * response. The response body is never forwarded.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICDeleteMessageCallback;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

/**
 * Every outcome goes to notifyMessageDeleted with the same messageId. The exception is null only for an
 * unflagged response.
 */
final class RestApi$28 implements ResponseListener {
    private ICDeleteMessageCallback callback;
    /**
     * Captured at construction and passed on every path, so the callback can tell which message
     * the result belongs to without reading the response.
     */
    private String messageId;

    RestApi$28(ICDeleteMessageCallback callback, String messageId) {
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestClient.notifyMessageDeleted(this.callback, this.messageId, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (RestClient.hasError(response)) {
            RestClient.notifyMessageDeleted(this.callback, this.messageId, RestClient.parseError(response));
        } else {
            RestClient.notifyMessageDeleted(this.callback, this.messageId, null);
        }
    }
}
