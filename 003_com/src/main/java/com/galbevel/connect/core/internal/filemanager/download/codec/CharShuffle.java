package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharShuffle {
    static {
        System.loadLibrary("");
    }

    private CharShuffle() {
    }

    public static native char combine(int value, char key);
}
