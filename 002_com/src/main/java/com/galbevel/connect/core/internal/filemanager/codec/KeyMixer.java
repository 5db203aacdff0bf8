package com.galbevel.connect.core.internal.filemanager.codec;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {

    private KeyMixer() {
    }

    public static native long mix(char value, com.lorrivel.state.DecodeState from, com.lorrivel.state.DecodeState to);
}
