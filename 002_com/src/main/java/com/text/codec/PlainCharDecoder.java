package com.text.codec;

public final class PlainCharDecoder {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char a, char b);
}
