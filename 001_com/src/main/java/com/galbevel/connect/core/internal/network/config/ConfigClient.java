package com.galbevel.connect.core.internal.network.config;

import com.galbevel.connect.core.internal.config.ConfigFetcher;
import com.galbevel.connect.core.internal.network.rest.RestClient;

import org.json.JSONObject;

/** Sends {@link ConfigFetcher}'s config request to the server. */
public final class ConfigClient {

    private ConfigClient() {
    }

    public static void send(JSONObject request, ConfigFetcher.ConfigCallback callback) {
        RestClient.fetchConfig(request, callback);
    }
}
