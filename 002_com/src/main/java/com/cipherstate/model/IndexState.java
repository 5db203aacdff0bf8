package com.cipherstate.model;

/**
 * Holder of a string decoder's index.
 */
public final class IndexState {
    public int index;
}
