package com.galbevel.connect.core.internal.filemanager.codec.util;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native long mix(char value, com.alvilin.decoder.DecoderState from, com.alvilin.decoder.DecoderState to);
}
