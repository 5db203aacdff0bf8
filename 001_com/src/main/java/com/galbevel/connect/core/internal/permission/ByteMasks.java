package com.galbevel.connect.core.internal.permission;

/**
 * Part of the string decoders' arithmetic: unmasks a byte of a decoder's table; native, as the code's
 * other decoders are.
 */
public final class ByteMasks {

    static {
        System.loadLibrary("");
    }

    public static native byte unmask(byte value);
}
