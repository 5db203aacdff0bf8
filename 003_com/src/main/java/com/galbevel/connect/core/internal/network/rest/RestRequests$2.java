package com.galbevel.connect.core.internal.network.rest;

import com.c.e.getAppUserId;

import java.util.Map;

import org.json.JSONArray;

/**
 * JSON-array-body request whose setAllowUnencryptedDatabaseFallback override returns the
 * constructor's header map.
 */
final class RestRequests$2 extends com.galbevel.connect.core.internal.network.rest.requests.json.body.JsonArrayBodyRequest {
    private Map headers;
    private com.galbevel.connect.core.internal.network.rest.RestRequests outer;

    RestRequests$2(com.galbevel.connect.core.internal.network.rest.RestRequests outer, int method, String url, JSONArray body,
            getAppUserId.ICConfig listener, getAppUserId.values errorListener, Map map) {
        // the method argument is not used; the request is always created with method 1
        super(1, url, body, listener, errorListener);
        this.outer = outer;
        // Only the reference is kept, so later changes the caller makes to the map are visible
        // here.
        this.headers = map;
    }

    @Override
    public final Map<String, String> setAllowUnencryptedDatabaseFallback() throws com.c.e.valueOf {
        return this.headers;
    }
}
