package com.galbevel.connect.core.internal.storage.cipher;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int c, int offset, long key);
}
