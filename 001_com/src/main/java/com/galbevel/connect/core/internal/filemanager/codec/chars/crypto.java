package com.galbevel.connect.core.internal.filemanager.codec.chars;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class crypto {

    private crypto() {
    }

    public static native long encodeChar(char value, com.lorrivel.state.CipherState from, com.lorrivel.state.CipherState to);
}
