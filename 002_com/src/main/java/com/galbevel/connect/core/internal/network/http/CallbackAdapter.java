package com.galbevel.connect.core.internal.network.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands Volley's response and error to a {@link ResponseCallback}. A null callback drops them.
 */
final class CallbackAdapter<T> implements Response.Listener<T>, Response.ErrorListener {

    private final ResponseCallback<T> callback;

    CallbackAdapter(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(T response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onResponseError(error);
        }
    }
}
