package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: unmasks one key of a block decoder, left to the native library.
 */
public final class KeyTransform {

    static {
        System.loadLibrary("");
    }

    private KeyTransform() {
    }

    public static native int apply(int key);
}
