package com.charcodec.transform;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class SecondaryCharCodec {

    static {
        System.loadLibrary("");
    }

    public static native char decode(char value, char previous);
}
