package com.galbevel.connect.core.internal.monitoring;

/**
 * Key steps of the string decoders: the key derived from a seed.
 */
public final class KeyDerivation {

    static {
        System.loadLibrary("");
    }

    private KeyDerivation() {
    }

    public static native int derive(int seed);

    public static native int l(int value);
}
