package com.e.a;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class getEnvironment {

    static {
        System.loadLibrary("");
    }

    public static native char B(int first, int second);
}
