package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICPublishEventCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.util.ResponseParser;

import org.json.JSONObject;

/**
 * A transport error passes no parsed result, only the wrapped RestError.
 */
final class RestApi$3 implements RestResponseListener {
    private ICPublishEventCallback callback;

    RestApi$3(ICPublishEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        RestApi.access$900(this.callback, null, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (this.callback != null) {
            // ResponseParser.parse runs even on a flagged response, so access$900 may receive both
            // parsed data and an exception.
            ICException error = RestApi.access$400(response) ? RestApi.access$300(response) : null;
            RestApi.access$900(this.callback, ResponseParser.parse(response), error);
        }
    }
}
