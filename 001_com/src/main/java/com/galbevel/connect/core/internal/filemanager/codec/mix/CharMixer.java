package com.galbevel.connect.core.internal.filemanager.codec.mix;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {

    private CharMixer() {
    }

    static {
        System.loadLibrary("");
    }

    public static native long mix(char value, com.decoder.state.CharDecodeState state, com.decoder.state.CharDecodeState next);
}
