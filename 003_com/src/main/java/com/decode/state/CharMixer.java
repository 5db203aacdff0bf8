package com.decode.state;

public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int value, int offset, long key);
}
