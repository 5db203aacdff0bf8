package com.galbevel.connect.core.internal.filemanager.download.cipher;

/**
 * Hidden-string helper: the decoders' step that gives the next table char from a key.
 */
public final class KeyMixer {
    static {
        System.loadLibrary("");
    }

    private KeyMixer() {
    }

    public static native char next(int key, char value);
}
