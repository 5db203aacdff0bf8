package com.codec.runtime;

public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    public static native char map(char c);
}
