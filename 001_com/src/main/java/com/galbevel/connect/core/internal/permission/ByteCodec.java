package com.galbevel.connect.core.internal.permission;

/** Hidden-string helper: maps one byte of a decoder's table, left to the native library. */
public final class ByteCodec {

    static {
        System.loadLibrary("");
    }

    private ByteCodec() {
    }

    public static native byte decode(byte value);
}
