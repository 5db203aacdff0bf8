package com.textcodec.core;

/**
 * Holder of a string decoder's index; its char step is native, as the code's other decoders are.
 */
public final class CounterState {

    public int index;

    static {
        System.loadLibrary("");
    }

    public static native char mix(int value, int offset, long key);
}
