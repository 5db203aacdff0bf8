package com.galbevel.connect.core.internal.cipher;

public final class IndexSelector {

    public static final class Write {

        // Key slot written after the state's position
        public static int writeIndex(com.lorrivel.state.CipherState state) {
            return (state.index + 1) % 4;
        }
    }
}
