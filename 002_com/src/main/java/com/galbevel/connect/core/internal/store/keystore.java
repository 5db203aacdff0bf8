package com.galbevel.connect.core.internal.store;

import com.stringcodec.state.CharState;

public final class keystore {

    // Index of the key slot read at the state's position
    public static int readIndex(CharState state) {
        return state.index % 4;
    }
}
