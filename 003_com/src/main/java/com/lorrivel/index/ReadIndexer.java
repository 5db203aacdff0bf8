package com.lorrivel.index;

public final class ReadIndexer {

    public static int readIndex(com.lorrivel.state.CipherState state) {
        return state.index;
    }
}
