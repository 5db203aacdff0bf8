/*
 * Handles the response for a request whose success should persist a list. When the response
 * carries no error, the list given at construction is saved through ItemStore.save. The
 * RequestCompleteListener is then told of the outcome along with the JSONObject held from
 * construction.
 */
package com.galbevel.connect.core.internal.network.rest;

import com.galbevel.connect.core.exception.ICException;
import com.galbevel.connect.core.exception.ICRestException;
import com.galbevel.connect.core.internal.utils.ItemStore;

import java.util.List;

import org.json.JSONObject;

final class RestClient$22 implements ResponseListener {

    private List list;
    private com.galbevel.connect.core.internal.listeners.RequestCompleteListener listener;
    private JSONObject json;

    RestClient$22(List list, com.galbevel.connect.core.internal.listeners.RequestCompleteListener listener, JSONObject json) {
        this.list = list;
        this.listener = listener;
        this.json = json;
    }

    @Override
    public final void onResponseError(RestError error) {
        // A transport failure never saves the list; only the listener is notified.
        if (listener != null) {
            RestClient.notifyRequestComplete(listener, json, new ICRestException(error));
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        ICException e = null;

        if (RestClient.hasError(result)) {
            e = RestClient.parseError(result);
        }

        // Saving runs before notification, so by the time the listener hears of success the list
        // is already stored; a null list is simply skipped.
        if (e == null) {
            if (list != null) {
                ItemStore.save(list);
            }
        }

        if (listener != null) {
            RestClient.notifyRequestComplete(listener, json, e);
        }
    }
}
