package com.stringcodec.mixing;

import com.lorrivel.state.KeyedCipherState;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    // Mixes a key character into the state's current value
    public static native void mix(KeyedCipherState state, int mix, char key);
}
