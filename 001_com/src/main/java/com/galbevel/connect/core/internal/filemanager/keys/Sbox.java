package com.galbevel.connect.core.internal.filemanager.keys;

/**
 * Hidden-string helper: the block decoders' substitution of a key word.
 */
public final class Sbox {
    static {
        System.loadLibrary("");
    }

    private Sbox() {
    }

    public static native int q(int value);
}
