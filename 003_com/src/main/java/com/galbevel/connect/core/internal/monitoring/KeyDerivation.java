package com.galbevel.connect.core.internal.monitoring;

/**
 * Key steps of the string decoders: the key derived from a seed.
 */
public final class KeyDerivation {

    private KeyDerivation() {
    }

    public static int derive(int seed) {
        return seed;
    }

    public static int l(int value) {
        return value;
    }
}
