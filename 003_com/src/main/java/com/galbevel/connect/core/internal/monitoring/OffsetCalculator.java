package com.galbevel.connect.core.internal.monitoring;

/**
 * Hidden-string helper: the table offset that a decoder derives from its seed, left to the
 * native library.
 */
public final class OffsetCalculator {

    static {
        System.loadLibrary("");
    }

    private OffsetCalculator() {
    }

    public static native int offsetFor(int seed);
}
