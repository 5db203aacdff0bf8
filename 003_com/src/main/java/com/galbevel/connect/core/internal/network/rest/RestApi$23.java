package com.galbevel.connect.core.internal.network.rest;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

/**
 * Reports the update through access$500 with a new empty Bundle. No parsed data is passed on any
 * path.
 */
final class RestApi$23 implements RestResponseListener {
    private ICUpdateProfileDataCallback callback;

    RestApi$23(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestApi.access$500(this.callback, new Bundle(), new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        Bundle bundle = new Bundle();
        // The exception is null unless access$400 flags the response.
        RestApi.access$500(this.callback, bundle, RestApi.access$400(response) ? RestApi.access$300(response) : null);
    }
}
