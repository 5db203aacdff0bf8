package com.stringcodec.mixing;

import com.stringcodec.state.CharState;

public final class CharMixer {

    // Mixes a key character into the state's current value
    public static void mix(CharState state, int mix, char key) {
        state.value = (char) (mix ^ key);
    }
}
