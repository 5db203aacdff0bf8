package com.lorrivel.ops;

public final class BackwardChain {

    static {
        System.loadLibrary("");
    }

    public static native char step(char c, char previous);
}
