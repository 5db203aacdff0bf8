/*
 * Funnels a thread-update request into notifyThreadUpdated, which always receives the callback
 * plus a thread and an exception chosen by outcome. A transport failure sends a newly constructed
 * ICThread with an ICRestException, not the captured thread.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

/**
 * Success passes the stored thread. A flagged response passes null with the parseError exception.
 */
final class RestApi$9 implements ResponseListener {
    private ICUpdateThreadCallback callback;
    /**
     * Passed back untouched on success.
     */
    private ICThread thread;

    RestApi$9(ICUpdateThreadCallback callback, ICThread thread) {
        this.callback = callback;
        this.thread = thread;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A new ICThread is created on every transport error, and the stored thread field is not
        // used here.
        RestClient.notifyThreadUpdated(new ICThread(), this.callback, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (RestClient.hasError(response)) {
            RestClient.notifyThreadUpdated(null, this.callback, RestClient.parseError(response));
        } else {
            RestClient.notifyThreadUpdated(this.thread, this.callback, null);
        }
    }
}
