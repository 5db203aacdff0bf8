package com.galbevel.connect.core.internal.geofence;

import com.cipherstate.model.StreamState;

/**
 * Step of a string decoder that takes its first char from the seeds.
 */
public final class StreamSeeder {

    private StreamSeeder() {
    }

    public static Object seed(StreamState state, int seed, int keySeed, StringBuilder builder) {
        state.current = (char) (seed ^ keySeed);
        return builder;
    }
}
