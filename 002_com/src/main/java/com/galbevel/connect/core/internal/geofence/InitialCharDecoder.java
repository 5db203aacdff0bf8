package com.galbevel.connect.core.internal.geofence;

import com.alvilin.decoder.CipherState;

/** First character step of a hidden-string decoding loop. */
public final class InitialCharDecoder {

    static {
        System.loadLibrary("");
    }
    private InitialCharDecoder() {
    }

    public static native Object decode(CipherState state, int seed, int key, StringBuilder builder);
}
