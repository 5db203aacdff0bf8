/*
 * Declares a callback that receives a publish outcome as a JSONObject response together with an
 * ICException error.
 */
package com.galbevel.connect.core.internal.callback;

import com.galbevel.connect.core.exception.ICException;

import org.json.JSONObject;

public interface PublishCallback {
    void onPublishMessageComplete(JSONObject response, ICException error);
}
