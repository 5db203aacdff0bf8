package com.galbevel.connect.core.internal.util.codec;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharRotator {
    static {
        System.loadLibrary("");
    }

    public static native char rotate(int value, int offset, long key);
}
