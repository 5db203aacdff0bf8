package com.galbevel.connect.core.internal.logging;

public final class CharCursorStep {

    static {
        System.loadLibrary("");
    }

    /** Advances the decoding position of the given state. */
    public static native void advance(Object a, Object b);
}
