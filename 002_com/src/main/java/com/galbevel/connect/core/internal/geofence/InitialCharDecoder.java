package com.galbevel.connect.core.internal.geofence;

import com.alvilin.decoder.CipherState;

/** First character step of a hidden-string decoding loop. */
public final class InitialCharDecoder {
    private InitialCharDecoder() {
    }

    public static Object decode(CipherState state, int seed, int key, StringBuilder builder) {
        state.currentChar = (char) seed;
        return builder;
    }
}
