package com.codec.rounds;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class RoundIndex {
    public static native int nextIndex(Object state);
}
