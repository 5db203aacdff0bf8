package com.galbevel.connect.core.internal.text.decode;

import com.decoder.state.DecodeState;

/**
 * Part of the string decoders' arithmetic: sets the state's first decoded char and hands back the
 * builder that collects it; native, as the code's other decoders are.
 */
public final class DecodeSteps {

    static {
        System.loadLibrary("");
    }

    public static native Object begin(DecodeState state, int seed, int key, StringBuilder builder);
}
