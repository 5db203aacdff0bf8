package com.galbevel.connect.core.internal.filemanager.codec.mix;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharMixer {

    private CharMixer() {
    }
}
