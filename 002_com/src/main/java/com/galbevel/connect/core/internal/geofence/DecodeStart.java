package com.galbevel.connect.core.internal.geofence;

import com.codec.state.ShortCipherState;

public final class DecodeStart {

    static {
        System.loadLibrary("");
    }

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static native Object start(ShortCipherState state, int start, int key, StringBuilder builder);
}
