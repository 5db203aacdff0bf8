package com.galbevel.connect.core.internal.filemanager.cipher.block.round;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class RoundMixer {

    private RoundMixer() {
    }
}
