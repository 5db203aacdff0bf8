package com.charkit.mixing.widening;

/**
 * Hidden-string helper: the code of one table char, left to the native library.
 */
public final class CharWidener {

    static {
        System.loadLibrary("");
    }

    private CharWidener() {
    }

    public static native int widen(char value);
}
