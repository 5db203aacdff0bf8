package com.galbevel.connect.core.internal.keystore;

import com.decoder.cipher.CipherCursor;
import com.decoder.state.DecoderIndex;

public final class CipherSteps {

    /** Moves the index to the next pair of characters. */
    public static void advance(DecoderIndex a, DecoderIndex b) {
        a.position += 2;
    }

    /** Moves the cursor to the next pair of characters. */
    public static void advance(CipherCursor a, CipherCursor b) {
        a.index += 2;
    }
}
