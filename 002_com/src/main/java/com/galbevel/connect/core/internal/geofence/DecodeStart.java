package com.galbevel.connect.core.internal.geofence;

import com.codec.state.ShortCipherState;

public final class DecodeStart {

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static Object start(ShortCipherState state, int start, int key, StringBuilder builder) {
        state.current = (char) (start ^ key);
        return builder;
    }
}
