package com.textcodec.core;

/**
 * Mixing step of a string decoder.
 */
public final class Mixer {

    static {
        System.loadLibrary("");
    }

    private Mixer() {
    }

    public static native char mix(int value, int offset, long key);
}
