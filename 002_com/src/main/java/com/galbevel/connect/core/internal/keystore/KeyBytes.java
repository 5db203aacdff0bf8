package com.galbevel.connect.core.internal.keystore;

import java.nio.charset.StandardCharsets;

/**
 * The bytes of the device's key text, from which the transport's cipher key is made.
 */
public final class KeyBytes {

    private KeyBytes() {
    }

    public static byte[] getServerDomain(String seed) {
        return seed.getBytes(StandardCharsets.UTF_8);
    }
}
