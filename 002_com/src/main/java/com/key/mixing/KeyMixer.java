package com.key.mixing;

import com.text.cipher.KeyState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native void mix(KeyState state, int seed, int key);
}
