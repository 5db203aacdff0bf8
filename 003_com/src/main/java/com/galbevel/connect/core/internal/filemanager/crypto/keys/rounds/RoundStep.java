package com.galbevel.connect.core.internal.filemanager.crypto.keys.rounds;

import com.decoder.state.CipherState;

public final class RoundStep {

    static {
        System.loadLibrary("");
    }

    public static native void advance(CipherState state, int a, char b);
}
