package com.galbevel.connect.core.internal.network.rest;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

/**
 * Every path reports through notifyProfileUpdated with a new empty Bundle. Only the exception argument
 * changes.
 */
final class RestApi$21 implements ResponseListener {
    private ICUpdateProfileDataCallback callback;

    RestApi$21(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestClient.notifyProfileUpdated(this.callback, new Bundle(), new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        Bundle bundle = new Bundle();
        // The exception is null unless hasError flags the response.
        RestClient.notifyProfileUpdated(this.callback, bundle, RestClient.hasError(response) ? RestClient.parseError(response) : null);
    }
}
