package com.keystream.state;

/**
 * Holder of a string decoder's position.
 */
public final class CipherState {
    public int index;
}
