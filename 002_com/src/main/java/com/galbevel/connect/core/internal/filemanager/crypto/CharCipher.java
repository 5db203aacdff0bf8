package com.galbevel.connect.core.internal.filemanager.crypto;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCipher {

    private CharCipher() {
    }
}
