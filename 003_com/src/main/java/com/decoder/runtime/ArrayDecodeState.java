package com.decoder.runtime;

/**
 * Holder of an array decoder's length and position.
 */
public final class ArrayDecodeState {
    public int length;
    public int position;
}
