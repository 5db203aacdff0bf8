package com.galbevel.connect.core.internal.keystore;

import com.decoder.state.IndexHolder;
import com.decoder.support.DecodeCursor;

public final class CipherSteps {

    /** Moves the index to the next pair of characters. */
    public static void advance(DecodeCursor a, DecodeCursor b) {
        a.position += 2;
    }

    /** Moves the cursor to the next pair of characters. */
    public static void advance(IndexHolder a, IndexHolder b) {
        a.index += 2;
    }
}
