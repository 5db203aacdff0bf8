package com.lorrivel.core.math;

/**
 * Key arithmetic of the string decoders.
 */
public final class Keystream {

    private Keystream() {
    }

    public static long next(long value, int index, long seed, char mask) {
        return value ^ seed ^ mask ^ index;
    }
}
