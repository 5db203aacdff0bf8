package com.alvilin.cipher;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native char decodeChar(char a, char b);
}
