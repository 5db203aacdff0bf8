package com.galbevel.connect.core.internal.logging;

public final class IndexStepper {

    static {
        System.loadLibrary("");
    }

    /** Advances the decoding position of the given state. */
    public static native void step(Object a, Object b);
}
