package com.galbevel.connect.core.internal.filemanager.codec.text;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    public static native long apply(char value, com.lorrivel.runtime.CipherState state, com.lorrivel.runtime.CipherState next);
}
