package com.galbevel.connect.core.internal.crypto.bytes;

/**
 * Hidden-string helper: the decoders' step that maps one key byte.
 */
public final class ByteMapper {

    static {
        System.loadLibrary("");
    }

    private ByteMapper() {
    }

    public static native byte map(byte value);
}
