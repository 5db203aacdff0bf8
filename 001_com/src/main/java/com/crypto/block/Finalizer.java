package com.crypto.block;

import com.lorrivel.state.KeyState;

/**
 * Hidden-string helper: the block decoders' step that moves the block index on.
 */
public final class Finalizer {

    static {
        System.loadLibrary("");
    }

    private Finalizer() {
    }

    public static native void s(KeyState from, KeyState to);
}
