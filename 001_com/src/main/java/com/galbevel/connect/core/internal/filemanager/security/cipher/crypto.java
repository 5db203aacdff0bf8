package com.galbevel.connect.core.internal.filemanager.security.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class crypto {

    private crypto() {
    }

    public static native long mix(char value, com.codec.state.DecodeState from, com.codec.state.DecodeState to);
}
