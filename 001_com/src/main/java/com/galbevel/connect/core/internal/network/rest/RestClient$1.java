/*
 * Adapts a REST response to an ICUpdateProfileDataCallback. A transport failure becomes an
 * ICRestException with no data. A received JSON body is converted to a Bundle and handed over
 * together with any error parsed from it.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestClient$1 implements ResponseListener {

    private ICUpdateProfileDataCallback callback;

    RestClient$1(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        // Both paths do nothing when no callback was supplied.
        if (callback != null) {
            callback.onUpdateComplete(null, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (callback != null) {
            ICException e = null;
            // A body that reports an error still reaches the callback as a Bundle, with the parsed
            // error passed alongside it rather than in its place.
            if (RestClient.hasError(result)) {
                e = RestClient.parseError(result);
            }
            callback.onUpdateComplete(JsonBundleUtils.toBundle(result), e);
        }
    }
}
