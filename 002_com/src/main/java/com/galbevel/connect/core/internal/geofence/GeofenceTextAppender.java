package com.galbevel.connect.core.internal.geofence;

import com.lorrivel.state.DecodeState;

/** First character step of a hidden-string decoding loop. */
public final class GeofenceTextAppender {
    private GeofenceTextAppender() {
    }

    public static Object append(DecodeState state, int seed, int key, StringBuilder builder) {
        state.out = (char) seed;
        return builder;
    }
}
