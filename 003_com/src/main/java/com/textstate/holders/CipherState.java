package com.textstate.holders;

/**
 * Holder of a stream decoder's position and the key char its round gives.
 */
public final class CipherState {
    public int position;
    public char output;
}
