package com.galbevel.connect.core.internal.cipher.util;

import com.stringcodec.state.CharState;

public final class CipherIndex {

    // Index of the key slot written after the state's position
    public static int writeIndex(CharState state) {
        return (state.index + 1) % 4;
    }
}
