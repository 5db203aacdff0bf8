package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCombiner {
    static {
        System.loadLibrary("");
    }

    private CharCombiner() {
    }

    public static native char combine(int value, char key);
}
