package com.galbevel.connect.core.internal.geofence;

public final class DecodeSeed {

    /**
     * Seeds the state's current character and hands back the builder.
     */
    public static Object seed(com.codec.state.DecodeState state, int seed, int key, StringBuilder builder) {
        state.current = (char) (state.previous + (seed ^ key));
        return builder;
    }

    public static Object start(com.lorrivel.runtime.CharDecodeState state, int seed, int key, StringBuilder builder) {
        state.current = (char) (state.previous + (seed ^ key));
        return builder;
    }
}
