package com.galbevel.connect.core.internal.e.d;

import com.galbevel.connect.core.internal.network.rest.RestError;

/**
 * Callback receiving the outcome of a request.
 */
public interface ICConfig<T> {
    /**
     * @param response The posted callback response on success.
     */
    void onResponse(T response);

    /**
     * @param error The error wrapper object.
     */
    void onResponseError(RestError error);
}
