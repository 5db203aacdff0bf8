package com.galbevel.connect.core.internal.text.codec;

/**
 * Hidden-string helper: the keyed char step of a decoder, left to the native library.
 */
public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    private CharTransform() {
    }

    public static native char apply(char value, int key);
}
