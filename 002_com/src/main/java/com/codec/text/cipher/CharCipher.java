package com.codec.text.cipher;

public final class CharCipher {

    public static long decodeChar(int code, int index, long key, char k) {
        return code ^ index ^ key ^ k;
    }
}
