package com.galbevel.connect.core.internal.geofence;

import com.alvilin.cipher.DecodeState;

public final class DecodeSteps {

    static {
        System.loadLibrary("");
    }

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static native Object start(DecodeState state, int start, int key, StringBuilder builder);
}
