package com.galbevel.connect.core.internal.keystore;

import com.alvilin.cipher.TeaState;

public final class CipherCursor {

    // Moves to the next pair of characters
    public static void advance(TeaState target, TeaState source) {
        target.index = source.index + 2;
    }
}
