package com.galbevel.connect.core.internal.preferences;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyIndex {
    static {
        System.loadLibrary("");
    }

    public static native int source(Object state);
}
