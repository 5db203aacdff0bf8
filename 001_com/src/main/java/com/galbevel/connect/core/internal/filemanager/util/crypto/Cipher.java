package com.galbevel.connect.core.internal.filemanager.util.crypto;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class Cipher {

    private Cipher() {
    }
}
