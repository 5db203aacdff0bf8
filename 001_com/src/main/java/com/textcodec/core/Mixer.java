package com.textcodec.core;

/**
 * Mixing step of a string decoder.
 */
public final class Mixer {

    private Mixer() {
    }

    public static char mix(int value, int offset, long key) {
        return (char) (value ^ offset);
    }
}
