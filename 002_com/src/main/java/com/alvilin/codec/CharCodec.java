package com.alvilin.codec;

public final class CharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decodeChar(char c);
}
