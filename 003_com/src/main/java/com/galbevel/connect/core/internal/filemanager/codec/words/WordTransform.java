package com.galbevel.connect.core.internal.filemanager.codec.words;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class WordTransform {
    static {
        System.loadLibrary("");
    }

    private WordTransform() {
    }

    public static native int apply(int value);
}
