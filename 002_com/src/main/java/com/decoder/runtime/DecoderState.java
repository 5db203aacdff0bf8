package com.decoder.runtime;

/**
 * Holder of a string decoder's position and length; advance moves to the next position.
 */
public final class DecoderState {
    public int index;
    public int length;

    public static void advance(DecoderState from, DecoderState to) {
        to.index = from.index + 1;
    }
}
