package com.textcodec.state;

/**
 * Part of the string decoders' arithmetic: unmixes a char with the one before it; native, as the
 * code's other decoders are.
 */
public final class CharSteps {

    static {
        System.loadLibrary("");
    }

    public static native char unmix(char value, char previous);
}
