package com.key.mixing;

import com.lorrivel.state.KeyedCipherState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native void mix(KeyedCipherState state, int seed, int key);
}
