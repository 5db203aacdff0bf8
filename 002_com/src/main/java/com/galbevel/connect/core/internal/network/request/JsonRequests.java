package com.galbevel.connect.core.internal.network.request;

import com.galbevel.connect.core.internal.network.http.ConnectClient;
import com.galbevel.connect.core.internal.network.rest.ResponseListener;
import com.galbevel.connect.core.internal.network.rest.RestClient;

/**
 * JSON requests sent through the shared {@link ConnectClient}.
 */
public final class JsonRequests {

    private JsonRequests() {
    }

    public static void get(String url, final ResponseListener listener) {
        ConnectClient.getInstance().get(url, new RestClient.Answer(listener));
    }
}
