package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

/**
 * Passes the stored thread to access$1100 only when access$400 does not flag the response. Flagged
 * responses pass null with the exception from access$300.
 */
final class RestApi$10 implements RestResponseListener {
    private ICUpdateThreadCallback callback;
    private ICThread thread;

    RestApi$10(ICUpdateThreadCallback callback, ICThread thread) {
        this.callback = callback;
        this.thread = thread;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport error passes a new empty ICThread, never the stored one.
        RestApi.access$1100(new ICThread(), this.callback, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (RestApi.access$400(response)) {
            RestApi.access$1100(null, this.callback, RestApi.access$300(response));
        } else {
            RestApi.access$1100(this.thread, this.callback, null);
        }
    }
}
