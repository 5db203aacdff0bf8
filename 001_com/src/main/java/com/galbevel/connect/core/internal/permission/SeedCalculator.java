package com.galbevel.connect.core.internal.permission;

import com.decoder.runtime.DecodeState;

/**
 * Part of the string decoders' arithmetic: sets the state's first decoded char from the seeds and
 * hands back the builder that collects it; native, as the code's other decoders are.
 */
public final class SeedCalculator {

    static {
        System.loadLibrary("");
    }

    public static native Object seed(DecodeState state, int seed, int charSeed, StringBuilder builder);
}
