package com.galbevel.connect.core.internal.server;

/**
 * Builds the URL of a server path.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(String path) {
        return ServerSettings.getBaseUrl() + path;
    }
}
