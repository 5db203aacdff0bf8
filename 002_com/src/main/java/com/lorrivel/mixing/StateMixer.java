package com.lorrivel.mixing;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class StateMixer {

    static {
        System.loadLibrary("");
    }

    public static native void mix(Object state, int key, int seed);
}
