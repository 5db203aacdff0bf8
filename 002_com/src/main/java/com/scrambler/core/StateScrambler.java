package com.scrambler.core;

import com.decoder.state.DecodeState;

/**
 * Mixing step of a string decoder; native, as the code's other decoder steps are.
 */
public final class StateScrambler {

    static {
        System.loadLibrary("");
    }

    private StateScrambler() {
    }

    public static native void scramble(DecodeState state, int seed, char key);
}
