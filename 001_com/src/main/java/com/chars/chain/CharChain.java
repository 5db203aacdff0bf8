package com.chars.chain;

public final class CharChain {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char c, char previous);
}
