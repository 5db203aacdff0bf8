package com.codec.text.cipher;

public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native long decodeChar(int code, int index, long key, char k);
}
