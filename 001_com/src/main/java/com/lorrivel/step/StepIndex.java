package com.lorrivel.step;

/**
 * Hidden-string helper: the decoder's native choice of the next key slot.
 */
public final class StepIndex {

    static {
        System.loadLibrary("");
    }

    private StepIndex() {
    }

    public static native int next(Object state);
}
