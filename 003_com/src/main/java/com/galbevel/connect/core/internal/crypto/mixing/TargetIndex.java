package com.galbevel.connect.core.internal.crypto.mixing;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TargetIndex {

    static {
        System.loadLibrary("");
    }

    public static native int of(Object state);
}
