package com.galbevel.connect.core.internal.strings.codec;

/**
 * Char step of a string decoder, native as the decoders' other steps are.
 */
public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    private CharTransform() {
    }

    public static native char transform(int value, int position, long key);
}
