/*
 * Reports a profile update to an ICUpdateProfileDataCallback via RestClient.notifyProfileUpdated.
 * Both paths hand over a new empty Bundle, so no data from the response body reaches the callback.
 */
package com.galbevel.connect.core.internal.network.rest;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestClient$21 implements ResponseListener {

    private ICUpdateProfileDataCallback callback;

    RestClient$21(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        Bundle response = new Bundle();
        RestClient.notifyProfileUpdated(callback, response, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject result = (JSONObject) o;
        Bundle response = new Bundle();
        ICException e = null;
        // Only the error, if the body reports one, is taken from the response; a body without an
        // error leads to a null exception.
        if (RestClient.hasError(result)) {
            e = RestClient.parseError(result);
        }
        RestClient.notifyProfileUpdated(callback, response, e);
    }
}
