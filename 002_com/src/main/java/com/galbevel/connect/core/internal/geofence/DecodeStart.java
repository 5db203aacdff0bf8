package com.galbevel.connect.core.internal.geofence;

import com.runtime.decoding.DecodeState;

public final class DecodeStart {

    static {
        System.loadLibrary("");
    }

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static native Object start(DecodeState state, int start, int key, StringBuilder builder);
}
