package com.decoder.runtime;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class DecodeStep {

    private DecodeStep() {
    }

    public static void advance(DecodeState from, DecodeState to) {
        to.position = from.position + 1;
    }
}
