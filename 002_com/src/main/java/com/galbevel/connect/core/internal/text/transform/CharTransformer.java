package com.galbevel.connect.core.internal.text.transform;

/**
 * Char step of a string decoder, native as the decoders' other steps are.
 */
public final class CharTransformer {

    static {
        System.loadLibrary("");
    }

    private CharTransformer() {
    }

    public static native char transform(int value, int position, long key);
}
