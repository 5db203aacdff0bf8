package com.decoding.text.cipher;

/**
 * Char step of a string decoder, native as the decoders' other steps are.
 */
public final class Cipher {

    static {
        System.loadLibrary("");
    }

    private Cipher() {
    }

    public static native long decode(int code, int index, long key, char mask);
}
