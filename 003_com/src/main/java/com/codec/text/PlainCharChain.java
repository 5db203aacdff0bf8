package com.codec.text;

public final class PlainCharChain {

    static {
        System.loadLibrary("");
    }

    public static native char apply(char a, char b);
}
