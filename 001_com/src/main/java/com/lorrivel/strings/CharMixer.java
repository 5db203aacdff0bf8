package com.lorrivel.strings;

/**
 * Char step of a string decoder, native as the decoders' other steps are.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char mix(int value, int offset, long key);
}
