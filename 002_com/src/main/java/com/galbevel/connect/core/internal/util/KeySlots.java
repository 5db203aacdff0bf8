package com.galbevel.connect.core.internal.util;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class KeySlots {
    static {
        System.loadLibrary("");
    }

    public static native int sourceSlot(Object state);
}
