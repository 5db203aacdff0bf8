package com.galbevel.connect.core.internal.geofence;

import com.codec.state.ShortCipherState;

/**
 * First step of a string decoder: sets the state's first char and hands on the builder.
 */
public final class SeedStep {

    static {
        System.loadLibrary("");
    }

    private SeedStep() {
    }

    public static native Object seed(ShortCipherState state, int seed, int key, StringBuilder builder);
}
