package com.galbevel.connect.core.internal.permission;

/** Hidden-string helper: maps one byte of a decoder's table, left to the native library. */
public final class ByteMapper {

    static {
        System.loadLibrary("");
    }

    private ByteMapper() {
    }

    public static native byte map(byte value);
}
