package com.galbevel.connect.core.internal.permission;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class ByteTransform {
    public static native byte apply(byte value);
}
