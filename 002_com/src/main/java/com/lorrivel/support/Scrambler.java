package com.lorrivel.support;

public final class Scrambler {

    public static void feed(com.lorrivel.state.StreamState state, int key, char next) {
        state.output = (char) (state.current ^ key ^ next);
    }
}
