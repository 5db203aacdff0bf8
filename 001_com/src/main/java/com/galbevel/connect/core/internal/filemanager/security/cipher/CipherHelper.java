package com.galbevel.connect.core.internal.filemanager.security.cipher;

/**
 * Hidden-string helper: steps of the string decoders.
 */
public final class CipherHelper {

    private CipherHelper() {
    }
}
