package com.galbevel.connect.core.internal.cipher.text;

/**
 * Hidden-string helper: the first step of a text decoder, left to the native library.
 */
public final class TextDecoder {

    static {
        System.loadLibrary("");
    }

    private TextDecoder() {
    }

    public static native Object prepare(Object state, int seed, int key, StringBuilder builder);
}
