package com.galbevel.connect.core.internal.cipher;

import com.alvilin.decoder.DecodeIndex;

public final class IndexStepper {

    // Moves the index to the next position
    public static void advance(DecodeIndex target, DecodeIndex source) {
        target.index = source.index + 1;
    }
}
