package com.galbevel.connect.core.internal.codec.seed;

import com.codec.state.ShortCipherState;

/**
 * Step of a string decoder that takes its first char from the seeds.
 */
public final class CharSeed {

    private CharSeed() {
    }

    public static Object init(ShortCipherState cursor, int seed, int seedKey, StringBuilder builder) {
        cursor.current = (char) (seed ^ seedKey);
        return builder;
    }
}
