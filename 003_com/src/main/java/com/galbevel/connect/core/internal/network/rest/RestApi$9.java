package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

/**
 * Success passes the stored thread. A flagged response passes null with the access$300 exception.
 */
final class RestApi$9 implements RestResponseListener {
    private ICUpdateThreadCallback callback;
    private ICThread thread;

    RestApi$9(ICUpdateThreadCallback callback, ICThread thread) {
        this.callback = callback;
        this.thread = thread;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport error passes a new ICThread, not the stored one.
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
