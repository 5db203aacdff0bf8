package com.galbevel.connect.core.internal.codec.bytes;

public final class ByteCodec {

    static {
        System.loadLibrary("");
    }

    public static native byte transform(byte value);
}
