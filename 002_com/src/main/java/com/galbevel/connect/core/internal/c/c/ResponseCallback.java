/*
 * Receives either the result of one request or an ICConfig wrapping its Volley error.
 */
package com.galbevel.connect.core.internal.c.c;

public interface ResponseCallback<T> {

    void onResponse(T response);

    void onResponseError(ICConfig error);

}
