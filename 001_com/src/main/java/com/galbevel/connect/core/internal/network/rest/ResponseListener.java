package com.galbevel.connect.core.internal.network.rest;

/**
 * Receives the outcome of a REST request: the parsed response, or the error.
 */
public interface ResponseListener {

    void onResponse(Object response);

    void onResponseError(RestError error);
}
