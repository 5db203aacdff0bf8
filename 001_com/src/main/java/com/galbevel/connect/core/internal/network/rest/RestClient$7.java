/*
 * Passes a thread update result to an ICUpdateThreadCallback via RestClient.notifyThreadUpdated.
 * It gives back the thread held from construction on success and a null thread when the body
 * reports an error.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

final class RestClient$7 implements ResponseListener {
    private ICThread thread;
    private ICUpdateThreadCallback callback;

    RestClient$7(ICUpdateThreadCallback callback, ICThread thread) {
        this.callback = callback;
        this.thread = thread;
    }

    @Override
    public final void onResponseError(RestError error) {
        // For a transport failure the callback receives a newly constructed ICThread rather than
        // the stored thread, plus the wrapped RestError.
        RestClient.notifyThreadUpdated(new ICThread(), callback, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (RestClient.hasError(result)) {
            ICException e = RestClient.parseError(result);
            // The return ensures an error response does not fall through to the success
            // notification, so the callback is called once.
            RestClient.notifyThreadUpdated(null, callback, e);
            return;
        }

        RestClient.notifyThreadUpdated(thread, callback, null);
    }
}
