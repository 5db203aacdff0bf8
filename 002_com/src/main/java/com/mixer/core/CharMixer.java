package com.mixer.core;

import com.codec.state.CharCipherState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native void mix(CharCipherState state, int seed, char key);
}
