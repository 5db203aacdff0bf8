package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyCombiner {

    static {
        System.loadLibrary("");
    }

    private KeyCombiner() {
    }

    public static native int combine(int value, int key);
}
