package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class WordCodec {
    static {
        System.loadLibrary("");
    }

    private WordCodec() {
    }

    public static native int unmask(int value);
}
