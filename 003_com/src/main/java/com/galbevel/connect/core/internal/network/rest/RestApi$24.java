/*
 * Reports a profile update through notifyProfileUpdated, always with a newly built empty Bundle,
 * so no response data reaches the caller. Only the exception argument tells a transport failure, a
 * flagged response and success apart.
 */
package com.galbevel.connect.core.internal.network.rest;

import android.os.Bundle;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestApi$24 implements ResponseListener {
    private ICUpdateProfileDataCallback callback;

    RestApi$24(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestClient.notifyProfileUpdated(this.callback, new Bundle(), new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast throws ClassCastException if obj is not a JSONObject.
        JSONObject response = (JSONObject) obj;
        Bundle bundle = new Bundle();
        // The exception is null only when hasError does not flag the response.
        RestClient.notifyProfileUpdated(this.callback, bundle, RestClient.hasError(response) ? RestClient.parseError(response) : null);
    }
}
