package com.lorrivel.core.math;

/**
 * Key arithmetic of the string decoders.
 */
public final class Keystream {

    static {
        System.loadLibrary("");
    }

    private Keystream() {
    }

    public static native long next(long value, int index, long seed, char mask);
}
