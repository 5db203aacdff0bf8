package com.galbevel.connect.core.internal.codec.mask;

/**
 * Byte step of a string decoder, native as the decoders' other steps are.
 */
public final class ByteMask {

    static {
        System.loadLibrary("");
    }

    private ByteMask() {
    }

    public static native byte apply(byte value);
}
