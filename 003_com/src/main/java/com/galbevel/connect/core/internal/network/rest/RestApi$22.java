/*
 * Finishes a request that carries an optional list to persist. An unflagged response saves the
 * list through ItemStore.save and then reports success, while a flagged response or a transport
 * error reports only the exception. On every path notifyRequestComplete receives the stored json,
 * not the server response.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.utils.ItemStore;

import java.util.List;

import org.json.JSONObject;

final class RestApi$22 implements ResponseListener {
    private com.galbevel.connect.core.internal.listeners.RequestCompleteListener listener;
    private JSONObject json;
    /**
     * May be null, and then a success saves nothing.
     */
    private List list;

    RestApi$22(List list, com.galbevel.connect.core.internal.listeners.RequestCompleteListener listener, JSONObject json) {
        this.list = list;
        this.listener = listener;
        this.json = json;
    }

    @Override
    public final void onResponseError(RestError error) {
        // When listener is null, a transport error has no effect at all.
        if (this.listener != null) {
            RestClient.notifyRequestComplete(this.listener, this.json, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        // A null error both allows the save and is passed to the listener as success.
        ICException error = RestClient.hasError(response) ? RestClient.parseError(response) : null;
        // ItemStore.save runs before notifyRequestComplete, and it runs even when listener is null.
        if (error == null && this.list != null) {
            ItemStore.save(this.list);
        }
        if (this.listener != null) {
            RestClient.notifyRequestComplete(this.listener, this.json, error);
        }
    }
}
