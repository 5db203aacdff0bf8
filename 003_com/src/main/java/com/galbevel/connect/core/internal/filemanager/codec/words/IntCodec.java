package com.galbevel.connect.core.internal.filemanager.codec.words;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class IntCodec {

    private IntCodec() {
    }

    public static native int decode(int value);
}
