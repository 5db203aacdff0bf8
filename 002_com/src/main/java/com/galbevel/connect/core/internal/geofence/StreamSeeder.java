package com.galbevel.connect.core.internal.geofence;

import com.cipherstate.model.StreamState;

/**
 * Step of a string decoder that takes its first char from the seeds.
 */
public final class StreamSeeder {

    static {
        System.loadLibrary("");
    }

    private StreamSeeder() {
    }

    public static native Object seed(StreamState state, int seed, int keySeed, StringBuilder builder);
}
