package com.galbevel.connect.core.internal.policy.security;

public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decodeChar(char c);
}
