package com.galbevel.connect.core.internal.geofence;

import com.alvilin.cipher.DecodeState;

public final class DecodeHelper {

    static {
        System.loadLibrary("");
    }

    // Sets the first character of a decoded text and hands back the builder that collects it
    public static native Object begin(DecodeState state, int start, int key, StringBuilder builder);
}
