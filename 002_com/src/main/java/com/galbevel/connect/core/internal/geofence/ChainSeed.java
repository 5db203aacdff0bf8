package com.galbevel.connect.core.internal.geofence;

import com.textcodec.state.ChainState;

/**
 * Part of the string decoders' arithmetic: sets the chain's first decoded char and hands back the
 * builder that collects it; native, as the code's other decoders are.
 */
public final class ChainSeed {

    static {
        System.loadLibrary("");
    }

    public static native Object seed(ChainState state, int seed, int key, StringBuilder builder);
}
