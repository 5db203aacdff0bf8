package com.codec.rounds;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class RoundIndex {

    static {
        System.loadLibrary("");
    }

    public static native int nextIndex(Object state);
}
