package com.galbevel.connect.core.internal.util.mixing;

/**
 * Hidden-string helper: the decoder's native char mix.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(int value, int offset, long key);
}
