package com.codec.cipher;

public final class CipherRound {

    public static void apply(com.codec.state.CipherState state, int key, char seed) {
        state.result = (char) (state.current ^ key ^ seed);
    }
}
