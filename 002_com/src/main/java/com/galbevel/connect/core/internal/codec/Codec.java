package com.galbevel.connect.core.internal.codec;

/**
 * Chains a decoded char to the one before it.
 */
public final class Codec {

    static {
        System.loadLibrary("");
    }

    private Codec() {
    }

    public static native char unmix(char value, char previous);
}
