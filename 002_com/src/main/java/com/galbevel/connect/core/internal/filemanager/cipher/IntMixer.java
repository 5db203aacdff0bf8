package com.galbevel.connect.core.internal.filemanager.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IntMixer {

    static {
        System.loadLibrary("");
    }

    private IntMixer() {
    }

    public static native int mix(int value, int key);
}
