package com.chartable.core;

public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    public static native char map(char c);
}
