package com.support.runtime;

/**
 * Hidden-string helper: the decoders' step that moves the index to the next char.
 */
public final class IndexStepper {

    private IndexStepper() {
    }

    public static void step(IndexHolder from, IndexHolder to) {
        to.values = from.values + 1;
    }
}
