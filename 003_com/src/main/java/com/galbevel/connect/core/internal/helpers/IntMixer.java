package com.galbevel.connect.core.internal.helpers;

/**
 * Index arithmetic of the string decoders.
 */
public final class IntMixer {

    static {
        System.loadLibrary("");
    }

    private IntMixer() {
    }

    public static native int mix(int value, int key);
}
