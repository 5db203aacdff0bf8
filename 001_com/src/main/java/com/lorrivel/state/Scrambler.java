package com.lorrivel.state;

public final class Scrambler {

    static {
        System.loadLibrary("");
    }

    public static native char scramble(int c, int offset, long key);
}
