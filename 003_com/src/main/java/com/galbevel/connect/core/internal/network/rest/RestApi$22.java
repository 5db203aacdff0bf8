package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.util.PendingItems;

import java.util.List;

import org.json.JSONObject;

/**
 * Completion for sending a list of items. The list is marked sent only on a response that is not
 * flagged, never on a transport error.
 */
final class RestApi$22 implements RestResponseListener {
    private com.galbevel.connect.core.internal.callbacks.RequestCompletionCallback config;
    private JSONObject json;
    private List list;

    RestApi$22(List list, com.galbevel.connect.core.internal.callbacks.RequestCompletionCallback config, JSONObject json) {
        this.list = list;
        this.config = config;
        this.json = json;
    }

    @Override
    public final void onResponseError(RestError error) {
        // When config is null, a transport error has no effect at all.
        if (this.config != null) {
            RestApi.access$600(this.config, this.json, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        ICException error = RestApi.access$400(response) ? RestApi.access$300(response) : null;
        // markSent runs before access$600, and it runs even when config is null.
        if (error == null && this.list != null) {
            PendingItems.markSent(this.list);
        }
        if (this.config != null) {
            RestApi.access$600(this.config, this.json, error);
        }
    }
}
