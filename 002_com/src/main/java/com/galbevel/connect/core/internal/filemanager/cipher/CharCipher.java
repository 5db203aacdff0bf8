package com.galbevel.connect.core.internal.filemanager.cipher;

/**
 * Steps of the string decoders: index arithmetic, and native char steps.
 */
public final class CharCipher {

    static {
        System.loadLibrary("");
    }

    private CharCipher() {
    }

    public static native int find(int value, int key);

    public static native int combine(int value, int key);

    public static native int offset(int value, int key);

    public static native long decodeChar(char value, com.lorrivel.state.CipherState from,
            com.lorrivel.state.CipherState to);

    public static native long mix(char value, com.stringcipher.runtime.CipherState from,
            com.stringcipher.runtime.CipherState to);

    public static native long transform(char value, com.stringcipher.state.CipherState from,
            com.stringcipher.state.CipherState to);

    public static native long transform(char value, com.decoder.state.Cursor from, com.decoder.state.Cursor to);

    public static native long transform(char value, com.decoder.state.CharDecodeState from, com.decoder.state.CharDecodeState to);
}
