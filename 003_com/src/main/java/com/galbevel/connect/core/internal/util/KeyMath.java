package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyMath {

    static {
        System.loadLibrary("");
    }

    public static native int combine(int value, int key);
}
