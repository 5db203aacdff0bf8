package com.charcodec.ops;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharStepDecoder {

    static {
        System.loadLibrary("");
    }

    public static native char step(char value, char previous);
}
