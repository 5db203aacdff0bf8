package com.galbevel.connect.core.internal.geofence;

public final class DecodePrimer {

    /**
     * Seeds the state's current character and hands back the builder.
     */
    public static Object prime(com.codec.state.DecodeState state, int seed, int key, StringBuilder builder) {
        state.current = (char) (state.previous + (seed ^ key));
        return builder;
    }
}
