package com.c.e;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class toString {

    static {
        System.loadLibrary("");
    }

    public static native char y(char value, char previous);
}
