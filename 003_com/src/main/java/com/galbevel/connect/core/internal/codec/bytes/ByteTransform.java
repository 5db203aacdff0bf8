package com.galbevel.connect.core.internal.codec.bytes;

/**
 * Byte step of the string decoders.
 */
public final class ByteTransform {

    private ByteTransform() {
    }

    public static byte apply(byte value) {
        return value;
    }

    static {
        System.loadLibrary("");
    }

    public static native byte transform(byte value);
}
