package com.guard.runtime;

public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char c);
}
