package com.galbevel.connect.core.internal.network.request;

import com.android.volley.VolleyError;
import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.http.ResponseCallback;
import com.galbevel.connect.core.internal.network.rest.ResponseListener;
import com.galbevel.connect.core.internal.network.rest.RestError;

import org.json.JSONObject;

/**
 * JSON requests sent through the shared {@link ConnectClient}.
 */
public final class JsonRequests {

    private JsonRequests() {
    }

    public static void get(String url, final ResponseListener listener) {
        ConnectClient.getInstance().get(url, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response);
            }

            @Override
            public void onResponseError(VolleyError error) {
                listener.onResponseError(new RestError(error));
            }
        });
    }
}
