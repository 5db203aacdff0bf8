package com.decoder.runtime;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class StreamCipher {

    static {
        System.loadLibrary("");
    }

    public static native char decodeChar(int value, int offset, long key);
}
