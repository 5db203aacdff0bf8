package com.galbevel.connect.core.internal.network.rest;

import com.c.e.b.getClientKey;
import com.c.e.getAppUserId;

import java.util.Map;

import org.json.JSONObject;

/**
 * Unlike RestRequests$2, this passes the method argument through to the superclass unchanged.
 */
final class RestRequests$4 extends getClientKey {
    private Map headers;
    private com.galbevel.connect.core.internal.network.rest.RestRequests outer;

    RestRequests$4(com.galbevel.connect.core.internal.network.rest.RestRequests outer, int method, String url, JSONObject body,
            getAppUserId.ICConfig listener, getAppUserId.values errorListener, Map map) {
        super(method, url, body, listener, errorListener);
        this.outer = outer;
        this.headers = map;
    }

    @Override
    public final Map<String, String> setAllowUnencryptedDatabaseFallback() throws com.c.e.valueOf {
        // Returns the map given at construction. A null map yields null.
        return this.headers;
    }
}
