package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {
    static {
        System.loadLibrary("");
    }

    private CharMixer() {
    }

    public static native long mix(char value, com.decoder.state.CharDecodeState from, com.decoder.state.CharDecodeState to);

    public static native long mix(char value, com.codec.state.XorState from, com.codec.state.XorState to);
}
