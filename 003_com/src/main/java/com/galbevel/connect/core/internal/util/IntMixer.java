package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class IntMixer {
    static {
        System.loadLibrary("");
    }

    public static native int mix(int value, int key);
}
