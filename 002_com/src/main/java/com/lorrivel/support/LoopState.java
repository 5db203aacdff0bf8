package com.lorrivel.support;

/**
 * Holder of a decoder loop's length and position, and the step that moves the position.
 */
public final class LoopState {
    public int length;
    public int position;

    public static void advance(LoopState from, LoopState to) {
        to.position = from.position + 1;
    }
}
