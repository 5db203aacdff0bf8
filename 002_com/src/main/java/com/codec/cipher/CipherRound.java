package com.codec.cipher;

public final class CipherRound {

    static {
        System.loadLibrary("");
    }

    public static native void apply(com.codec.state.CipherState state, int key, char seed);
}
