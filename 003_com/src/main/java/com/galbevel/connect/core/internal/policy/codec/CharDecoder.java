package com.galbevel.connect.core.internal.policy.codec;

public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native char decode(char c);
}
