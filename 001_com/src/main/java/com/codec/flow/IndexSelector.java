package com.codec.flow;

import com.lorrivel.strings.StreamCipherState;

/**
 * Hidden-string helper: picks a stream decoder's key slot, left to the native library.
 */
public final class IndexSelector {

    static {
        System.loadLibrary("");
    }

    private IndexSelector() {
    }

    public static native int select(StreamCipherState state);
}
