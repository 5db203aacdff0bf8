package com.galbevel.connect.core.internal.text.codec;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class ByteCodec {

    static {
        System.loadLibrary("");
    }

    public static native byte transform(byte value);
}
