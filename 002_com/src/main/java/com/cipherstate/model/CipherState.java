package com.cipherstate.model;

/**
 * Holder of a string decoder's position and last mixed char.
 */
public final class CipherState {
    public int position;
    public char output;
}
