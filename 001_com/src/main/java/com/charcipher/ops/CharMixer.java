package com.charcipher.ops;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharMixer {
    public static native char mix(int value, int previous);
}
