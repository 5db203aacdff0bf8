package com.galbevel.connect.core.internal.listeners;

import com.galbevel.connect.core.exception.ICException;

import org.json.JSONObject;

/**
 * Receives the JSON result of a request, or null with the error.
 */
public interface JsonResultListener {

    void onResult(JSONObject result, ICException exception);
}
