/*
 * Reports an event-publish request through notifyEventPublished. A transport error sends null data
 * with an ICRestException. A JSON response is converted by JsonBundleUtils.toBundle and sent with
 * the exception from parseError, or with null when hasError does not flag it.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICPublishEventCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import org.json.JSONObject;

final class RestApi$3 implements ResponseListener {
    private ICPublishEventCallback callback;

    RestApi$3(ICPublishEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        // Runs whether or not callback is null, because the null check exists only in onResponse.
        RestClient.notifyEventPublished(this.callback, null, new ICRestException(error));
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (this.callback != null) {
            // JsonBundleUtils.toBundle runs even on a flagged response, so notifyEventPublished may receive both
            // parsed data and an exception.
            ICException error = RestClient.hasError(response) ? RestClient.parseError(response) : null;
            RestClient.notifyEventPublished(this.callback, JsonBundleUtils.toBundle(response), error);
        }
    }
}
