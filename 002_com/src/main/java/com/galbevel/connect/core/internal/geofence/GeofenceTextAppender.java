package com.galbevel.connect.core.internal.geofence;

import com.lorrivel.state.DecodeState;

/** First character step of a hidden-string decoding loop. */
public final class GeofenceTextAppender {

    static {
        System.loadLibrary("");
    }
    private GeofenceTextAppender() {
    }

    public static native Object append(DecodeState state, int seed, int key, StringBuilder builder);
}
