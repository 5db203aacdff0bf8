package com.galbevel.connect.core.internal.codec.bytes;

/**
 * Byte step of the string decoders, native as the decoders' other steps are.
 */
public final class ByteTransform {

    static {
        System.loadLibrary("");
    }

    private ByteTransform() {
    }

    public static native byte apply(byte value);

    public static native byte transform(byte value);
}
