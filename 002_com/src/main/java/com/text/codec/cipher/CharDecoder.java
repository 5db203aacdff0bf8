package com.text.codec.cipher;

/**
 * Hidden-string helper: the keyed char step of a decoder, left to the native library.
 */
public final class CharDecoder {

    static {
        System.loadLibrary("");
    }

    private CharDecoder() {
    }

    public static native long decode(int value, int index, long key, char factor);
}
