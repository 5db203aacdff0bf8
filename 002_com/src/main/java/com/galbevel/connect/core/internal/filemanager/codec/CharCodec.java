package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCodec {
    static {
        System.loadLibrary("");
    }

    private CharCodec() {
    }

    public static native long encode(char value, com.crypt.strings.XorCursor from, com.crypt.strings.XorCursor to);
}
