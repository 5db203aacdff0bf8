package com.galbevel.connect.core.internal.filemanager.crypto.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyMixer {

    private KeyMixer() {
    }
}
