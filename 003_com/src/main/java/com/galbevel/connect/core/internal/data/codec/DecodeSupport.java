package com.galbevel.connect.core.internal.data.codec;

// First step of the byte-table decoders, implemented in native code like the other decoder natives
public final class DecodeSupport {

    static {
        System.loadLibrary("");
    }

    public static native Object prepare(Object state, int seed, int key, StringBuilder builder);
}
