package com.stringcipher.step;

import com.stringcipher.core.CipherState;

public final class CipherStep {

    // Moves to the next character
    public static void advance(CipherState target, CipherState source) {
        target.position = source.position + 1;
    }
}
