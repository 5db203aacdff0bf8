package com.charcodec.util;

/**
 * Links a decoded char to the one before it.
 */
public final class CharLinker {

    static {
        System.loadLibrary("");
    }

    private CharLinker() {
    }

    public static native char link(char value, int previous);
}
