package com.galbevel.connect.core.internal.network.http;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of a request sent through {@link ConnectClient}.
 */
public interface ResponseCallback<T> {

    void onResponse(T response);

    void onResponseError(VolleyError error);
}
