/*
 * Reports a message deletion to an ICDeleteMessageCallback through
 * RestClient.notifyMessageDeleted. The message id given at construction is carried in each of the
 * three outcomes: transport failure, error in the body, or success.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICDeleteMessageCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestClient$29 implements ResponseListener {

    private String messageId;
    private ICDeleteMessageCallback callback;

    RestClient$29(ICDeleteMessageCallback callback, String messageId) {
        this.callback = callback;
        this.messageId = messageId;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestClient.notifyMessageDeleted(callback, messageId, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (RestClient.hasError(result)) {
            ICException e = RestClient.parseError(result);
            RestClient.notifyMessageDeleted(callback, messageId, e);
            // The early return keeps the success call below from running after an error was
            // reported, so the callback gets one notification per response.
            return;
        }

        RestClient.notifyMessageDeleted(callback, messageId, null);
    }
}
