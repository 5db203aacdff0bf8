package com.galbevel.connect.core.internal.filemanager.transform;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Transform {
    static {
        System.loadLibrary("");
    }

    private Transform() {
    }

    public static native int apply(int value);
}
