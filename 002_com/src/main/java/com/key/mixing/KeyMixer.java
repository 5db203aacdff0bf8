package com.key.mixing;

import com.text.cipher.KeyState;

/**
 * Mixing step of a string decoder: keeps the mixed value in the state.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    public static void mix(KeyState state, int seed, int key) {
        state.value = (char) (seed ^ key);
    }
}
