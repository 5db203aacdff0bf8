package com.galbevel.connect.core.internal.codec.index;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class TargetIndex {

    static {
        System.loadLibrary("");
    }

    public static native int target(Object state);
}
