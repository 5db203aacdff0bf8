package com.galbevel.connect.core.internal.permission;

import com.support.decode.DecodeState;

/**
 * Part of the string decoders' arithmetic: sets the state's first decoded char from the seeds and
 * hands back the builder that collects it; native, as the code's other decoders are.
 */
public final class DecodeHelper {

    static {
        System.loadLibrary("");
    }

    public static native Object start(DecodeState state, int seedValue, int seedKey, StringBuilder builder);
}
