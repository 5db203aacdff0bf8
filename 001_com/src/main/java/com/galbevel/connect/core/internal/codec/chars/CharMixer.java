package com.galbevel.connect.core.internal.codec.chars;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(char value, int key);
}
