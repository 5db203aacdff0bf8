package com.runtime.cipher;

public final class KeyMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int c, int offset, long key);
}
