package com.alvilin.runtime;

import com.cipherstate.model.CipherState;

/**
 * Step of a string decoder that mixes two key values into the state's output.
 */
public final class StateMixer {

    static {
        System.loadLibrary("");
    }

    private StateMixer() {
    }

    public static native void mix(CipherState state, int first, int second);
}
