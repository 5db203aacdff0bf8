package com.galbevel.connect.core.internal.filemanager.util.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CharCodec {

    private CharCodec() {
    }
}
