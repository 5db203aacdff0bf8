package com.galbevel.connect.core.internal.support;

import com.codec.state.CharCipherState;

/**
 * Index step of a string decoder: the key slot after the current one.
 */
public final class SupportUtils {

    private SupportUtils() {
    }

    public static int nextIndex(CharCipherState state) {
        return (state.position + 1) % 4;
    }
}
