package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IntCombiner {

    static {
        System.loadLibrary("");
    }

    private IntCombiner() {
    }

    public static native int combine(int value, int key);
}
