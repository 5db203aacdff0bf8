package com.galbevel.connect.core.internal.codec;

/**
 * Chains a decoded char to the one before it.
 */
public final class Codec {

    private Codec() {
    }

    public static char unmix(char value, char previous) {
        return (char) (value ^ previous);
    }
}
