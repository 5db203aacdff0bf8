package com.galbevel.connect.core.internal.codec.seed;

import com.codec.state.ShortCipherState;

/**
 * Step of a string decoder that takes its first char from the seeds; native, as the decoders' other
 * steps are.
 */
public final class CharSeed {

    static {
        System.loadLibrary("");
    }

    private CharSeed() {
    }

    public static native Object init(ShortCipherState cursor, int seed, int seedKey, StringBuilder builder);
}
