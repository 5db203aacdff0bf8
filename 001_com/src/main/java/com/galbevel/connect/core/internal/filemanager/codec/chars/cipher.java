package com.galbevel.connect.core.internal.filemanager.codec.chars;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class cipher {

    private cipher() {
    }
}
