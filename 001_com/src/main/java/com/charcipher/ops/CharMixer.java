package com.charcipher.ops;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int value, int previous);
}
