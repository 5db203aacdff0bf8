package com.galbevel.connect.core.internal.monitoring;

/**
 * Seed step of the string decoders.
 */
public final class SeedMixer {

    static {
        System.loadLibrary("");
    }

    private SeedMixer() {
    }

    public static native int mix(int seed);
}
