package com.galbevel.connect.core.internal.encoding;

/**
 * Char step of the string decoders, native as the decoders' other steps are.
 */
public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    private CharTransform() {
    }

    public static native char apply(char value);
}
