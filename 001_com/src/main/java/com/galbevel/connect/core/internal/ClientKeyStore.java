package com.galbevel.connect.core.internal;

/**
 * Holds the client key of the configuration that the SDK was started with; start-up sets it and
 * shut-down clears it. The value encryption keys on it.
 */
public final class ClientKeyStore {
    private static volatile String clientKey;

    private ClientKeyStore() {
    }

    public static void setClientKey(String key) {
        clientKey = key;
    }

    public static String getClientKey() {
        return clientKey;
    }
}
