package com.decoder.ops;

import com.guard.cipher.CipherState;

/**
 * Step of a string decoder that moves to the next position.
 */
public final class ICCipher {

    private ICCipher() {
    }

    public static void advance(CipherState from, CipherState to) {
        to.index = from.index + 1;
    }
}
