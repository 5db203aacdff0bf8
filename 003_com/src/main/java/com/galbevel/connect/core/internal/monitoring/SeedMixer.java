package com.galbevel.connect.core.internal.monitoring;

/**
 * Seed step of the string decoders.
 */
public final class SeedMixer {

    private SeedMixer() {
    }

    public static int mix(int seed) {
        return seed;
    }
}
