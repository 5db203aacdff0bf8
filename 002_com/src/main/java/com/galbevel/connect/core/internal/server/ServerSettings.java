package com.galbevel.connect.core.internal.server;

import com.galbevel.connect.core.internal.environment.EnvironmentResolver;

/**
 * The base URL of the SDK's server: the domain that the app's configuration or its environment
 * gives.
 */
public final class ServerSettings {

    private ServerSettings() {
    }

    public static String getBaseUrl() {
        return EnvironmentResolver.getCachedDomain();
    }
}
