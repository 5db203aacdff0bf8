package com.galbevel.connect.core.internal.filemanager.codec.cipher.round;

import com.lorrivel.state.KeyState;

/**
 * Hidden-string helper: the round function of the block decoders.
 */
public final class Rounds {
    static {
        System.loadLibrary("");
    }

    private Rounds() {
    }

    public static native int r(KeyState state, int value, KeyState from, KeyState to);
}
