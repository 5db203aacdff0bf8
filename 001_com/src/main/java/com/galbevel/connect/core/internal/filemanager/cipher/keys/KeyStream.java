package com.galbevel.connect.core.internal.filemanager.cipher.keys;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class KeyStream {

    private KeyStream() {
    }
}
