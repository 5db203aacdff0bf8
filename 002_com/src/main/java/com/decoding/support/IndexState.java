package com.decoding.support;

/**
 * Holder of a string decoder's position and length; step moves to the next position.
 */
public final class IndexState {
    public int length;
    public int position;

    public static void step(IndexState from, IndexState to) {
        to.position = from.position + 1;
    }
}
