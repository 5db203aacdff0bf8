package com.mixer.core;

import com.lorrivel.core.CharCipherState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class CharMixer {

    private CharMixer() {
    }

    public static void mix(CharCipherState state, int seed, char key) {
        state.value = (char) (seed ^ key);
    }
}
