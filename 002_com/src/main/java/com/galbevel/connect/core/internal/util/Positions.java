package com.galbevel.connect.core.internal.util;

public final class Positions {

    public static int source(com.codec.state.CipherState state) {
        return state.index % 4;
    }
}
