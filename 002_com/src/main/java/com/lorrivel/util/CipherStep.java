package com.lorrivel.util;

import com.codec.state.CharCipherState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class CipherStep {

    static {
        System.loadLibrary("");
    }

    private CipherStep() {
    }

    public static native void mix(CharCipherState state, int seed, char key);
}
