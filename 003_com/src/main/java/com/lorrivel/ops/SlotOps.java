package com.lorrivel.ops;

import com.decoder.state.CipherState;

public final class SlotOps {

    static {
        System.loadLibrary("");
    }

    public static native int previousSlot(CipherState state);
}
