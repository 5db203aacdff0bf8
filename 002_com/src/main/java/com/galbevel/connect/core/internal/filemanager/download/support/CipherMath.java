package com.galbevel.connect.core.internal.filemanager.download.support;

/**
 * Hidden-string helper: the decoders' step that picks the first index of a char pair.
 */
public final class CipherMath {
    static {
        System.loadLibrary("");
    }

    private CipherMath() {
    }

    public static native int firstIndex(Object state, Object from, char key, char mask, Object left, Object right,
            char firstKey, char secondKey, Object pair, char pairKey, Object to);
}
