package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateThreadCallback;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.messaging.ICThread;

import org.json.JSONObject;

/**
 * On success the stored thread is passed on. On a flagged response null is passed with the
 * access$300 exception.
 */
final class RestApi$4 implements RestResponseListener {
    private ICUpdateThreadCallback callback;
    private ICThread thread;

    RestApi$4(ICUpdateThreadCallback callback, ICThread thread) {
        this.callback = callback;
        this.thread = thread;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport error gets a fresh ICThread rather than the stored thread.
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
