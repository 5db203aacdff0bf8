package com.lorrivel.ops;

public final class ForwardChain {

    static {
        System.loadLibrary("");
    }

    public static native char step(char c, char previous);
}
