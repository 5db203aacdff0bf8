package com.lorrivel.support;

public final class Scrambler {

    static {
        System.loadLibrary("");
    }

    public static native void feed(com.lorrivel.state.StreamState state, int key, char next);
}
