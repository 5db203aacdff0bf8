package com.galbevel.connect.core.internal.util;

// Length and offset step of the byte-table decoders, implemented in native code like the other decoder natives
public final class DecoderMath {

    static {
        System.loadLibrary("");
    }

    public static native int combine(int value, int key);
}
