package com.codec.text;

public final class FlaggedCharChain {

    static {
        System.loadLibrary("");
    }

    public static native char apply(char a, char b);
}
