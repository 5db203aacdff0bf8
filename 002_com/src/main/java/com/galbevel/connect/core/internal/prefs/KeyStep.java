package com.galbevel.connect.core.internal.prefs;

import com.decoder.cipher.CipherCursor;

/** Hidden-string helper: the pair decoders' step to the next pair of chars. */
public final class KeyStep {

    private KeyStep() {
    }

    public static void advance(CipherCursor from, CipherCursor to) {
        to.index = from.index + 2;
    }
}
