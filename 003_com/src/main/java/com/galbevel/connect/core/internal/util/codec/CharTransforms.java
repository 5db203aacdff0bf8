package com.galbevel.connect.core.internal.util.codec;

/**
 * Part of the string decoders' arithmetic; native, as the code's other decoders are.
 */
public final class CharTransforms {

    public static final CharTransforms DEFAULT = new CharTransforms();

    static {
        System.loadLibrary("");
    }

    private CharTransforms() {
    }

    public native long transform(long code, int position, long key, char seed);
}
