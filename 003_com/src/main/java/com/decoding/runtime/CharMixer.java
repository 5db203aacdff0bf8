package com.decoding.runtime;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int value, int offset, long key);
}
