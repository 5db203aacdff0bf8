package com.codec.state;

// Char step of the stream decoders, implemented in native code like the other decoder natives
public final class CharMixer {

    static {
        System.loadLibrary("");
    }

    public static native char mix(int value, int offset, long key);
}
