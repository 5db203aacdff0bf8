package com.galbevel.connect.core.internal.filemanager.codec.keys;

public final class KeyTransform {

    static {
        System.loadLibrary("");
    }

    public static native int apply(int key);
}
