/*
 * Reports an event publish to an ICPublishEventCallback through RestClient.notifyEventPublished. A
 * received JSON body is converted to a Bundle with JsonBundleUtils and paired with any error the
 * body reports.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import com.galbevel.connect.core.callbacks.ICPublishEventCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;

import org.json.JSONObject;

final class RestClient$4 implements ResponseListener {

    private ICPublishEventCallback callback;

    RestClient$4(ICPublishEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport failure is reported with a null Bundle and without the null check on
        // callback that the response path makes.
        RestClient.notifyEventPublished(callback, null, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        if (callback != null) {
            ICException e = null;
            if (RestClient.hasError(result)) {
                e = RestClient.parseError(result);
            }

            RestClient.notifyEventPublished(callback, JsonBundleUtils.toBundle(result), e);
        }
    }
}
