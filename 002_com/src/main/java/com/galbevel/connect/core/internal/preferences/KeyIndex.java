package com.galbevel.connect.core.internal.preferences;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeyIndex {
    public static native int source(Object state);
}
