package com.support.decode;

/**
 * Hidden-string helper: the key arithmetic of a record decoder, left to the native library.
 */
public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native int mix(int value, int key);
}
