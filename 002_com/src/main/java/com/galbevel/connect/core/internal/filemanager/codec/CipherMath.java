package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherMath {

    static {
        System.loadLibrary("");
    }

    private CipherMath() {
    }

    public static native int combine(int value, int key);

    public static native long mix(char value, com.codec.state.XorState from, com.codec.state.XorState to);
}
