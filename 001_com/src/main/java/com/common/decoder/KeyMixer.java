package com.common.decoder;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    public static native int mix(int value, int key);
}
