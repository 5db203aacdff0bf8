package com.codec.step;

public final class IndexStepper {

    static {
        System.loadLibrary("");
    }

    /** Advances the decoding position of the given state. */
    public static native void advance(Object a, Object b);
}
