/*
 * Generic callback that receives either a typed response or a failure wrapped as ICConfig.
 */
package com.galbevel.connect.core.internal.d.e;

public interface ResponseCallback<T> {
    void onResponse(T response);

    void onResponseError(ICConfig error);
}
