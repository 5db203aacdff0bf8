package com.galbevel.connect.core.internal.geofence;

public final class DecodePrimer {

    static {
        System.loadLibrary("");
    }

    /**
     * Seeds the state's current character and hands back the builder.
     */
    public static native Object prime(com.codec.state.DecodeState state, int seed, int key, StringBuilder builder);
}
