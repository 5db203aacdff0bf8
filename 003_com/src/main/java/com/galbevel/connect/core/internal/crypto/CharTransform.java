package com.galbevel.connect.core.internal.crypto;

// Char step of a decoder; implemented in native code like the other decoder natives
public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    public static native char transform(char c);
}
