package com.codec.ops;

public final class CharOps {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char a, char b);
}
