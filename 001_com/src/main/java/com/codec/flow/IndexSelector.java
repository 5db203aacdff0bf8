package com.codec.flow;

import com.textcodec.core.RollingKeyState;

/**
 * Hidden-string helper: picks a stream decoder's key slot, left to the native library.
 */
public final class IndexSelector {

    static {
        System.loadLibrary("");
    }

    private IndexSelector() {
    }

    public static native int select(RollingKeyState state);
}
