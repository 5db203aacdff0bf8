package com.galbevel.connect.core.internal.geofence;

public final class DecodeSeed {

    static {
        System.loadLibrary("");
    }

    /**
     * Seeds the state's current character and hands back the builder.
     */
    public static native Object seed(com.codec.state.DecodeState state, int seed, int key, StringBuilder builder);

    public static native Object start(com.lorrivel.runtime.CharDecodeState state, int seed, int key, StringBuilder builder);
}
