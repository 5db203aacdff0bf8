package com.galbevel.connect.core.internal.transform.chars;

// Char step of the shift decoders, implemented in native code like the other decoder natives
public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    public static native char apply(char value, int key);
}
