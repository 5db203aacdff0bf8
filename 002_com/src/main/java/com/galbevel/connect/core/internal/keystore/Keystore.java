package com.galbevel.connect.core.internal.keystore;

/**
 * Char step of the string decoders.
 */
public final class Keystore {

    public static final Keystore instance = new Keystore();

    private Keystore() {
    }

    public char decrypt(int value, int offset, long key) {
        return (char) value;
    }
}
