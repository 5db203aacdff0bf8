package com.galbevel.connect.core.internal.listeners;

import com.galbevel.connect.core.exception.ICException;

import org.json.JSONObject;

/**
 * Hears that a request has completed: the request's JSON, with the error, or null on success.
 */
public interface RequestCompleteListener {

    void onRequestComplete(JSONObject request, ICException exception);
}
