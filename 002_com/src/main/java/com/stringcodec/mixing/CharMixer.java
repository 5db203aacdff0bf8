package com.stringcodec.mixing;

import com.stringcodec.state.CharState;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    // Mixes a key character into the state's current value
    public static native void mix(CharState state, int mix, char key);
}
