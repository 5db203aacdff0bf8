package com.galbevel.connect.core.internal.filemanager.download.codec;

/**
 * Hidden-string helper: the decoders' step that combines a key with a table char.
 */
public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native char combine(int key, char value);
}
