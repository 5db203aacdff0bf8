package com.galbevel.connect.core.internal.geofence;

import com.runtime.decoding.DecodeState;

public final class DecodeStart {

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static Object start(DecodeState state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }
}
