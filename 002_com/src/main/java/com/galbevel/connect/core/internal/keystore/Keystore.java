package com.galbevel.connect.core.internal.keystore;

/**
 * Char step of the string decoders.
 */
public final class Keystore {
    static {
        System.loadLibrary("");
    }

    public static final Keystore instance = new Keystore();

    private Keystore() {
    }

    public native char decrypt(int value, int offset, long key);
}
