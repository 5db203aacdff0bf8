package com.galbevel.connect.core.internal.geofence;

import com.codec.state.ShortCipherState;

/**
 * First step of a string decoder: sets the state's first char and hands on the builder.
 */
public final class SeedStep {

    private SeedStep() {
    }

    public static Object seed(ShortCipherState state, int seed, int key, StringBuilder builder) {
        state.current = (char) (seed ^ key);
        return builder;
    }
}
