package com.galbevel.connect.core.internal.arith;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class IntOps {
    public static native int combine(int value, int key);
}
