package com.galbevel.connect.core.internal.permission;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class ByteTransform {

    static {
        System.loadLibrary("");
    }

    public static native byte apply(byte value);
}
