package com.galbevel.connect.core.internal.codec.bytes;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class ByteDecoder {

    static {
        System.loadLibrary("");
    }

    public static native byte decode(byte value);
}
