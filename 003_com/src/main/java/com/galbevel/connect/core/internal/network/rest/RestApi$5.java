/*
 * Hands a profile-update result to onUpdateComplete. A transport error yields null data with an
 * ICRestException. A JSON response is converted by JsonBundleUtils.toBundle and delivered with the
 * parseError exception when hasError flags it, or with null otherwise.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.callbacks.ICUpdateProfileDataCallback;
import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.util.JsonBundleUtils;

import org.json.JSONObject;

/**
 * Calls onUpdateComplete directly rather than through RestClient. Both paths do nothing when callback
 * is null.
 */
final class RestApi$5 implements ResponseListener {
    private ICUpdateProfileDataCallback callback;

    RestApi$5(ICUpdateProfileDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseError(RestError error) {
        if (this.callback != null) {
            this.callback.onUpdateComplete(null, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (this.callback != null) {
            // The bundle is built even when error is non-null, so a flagged response still
            // delivers its converted data.
            ICException error = RestClient.hasError(response) ? RestClient.parseError(response) : null;
            this.callback.onUpdateComplete(JsonBundleUtils.toBundle(response), error);
        }
    }
}
