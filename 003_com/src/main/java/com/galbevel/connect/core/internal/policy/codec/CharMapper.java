package com.galbevel.connect.core.internal.policy.codec;

public final class CharMapper {

    static {
        System.loadLibrary("");
    }

    private CharMapper() {
    }

    public static native char map(char c);
}
