package com.galbevel.connect.core.internal.prefs;

import com.decoder.state.IndexHolder;

/** Hidden-string helper: the pair decoders' step to the next pair of chars. */
public final class KeyStep {

    private KeyStep() {
    }

    public static void advance(IndexHolder from, IndexHolder to) {
        to.index = from.index + 2;
    }
}
