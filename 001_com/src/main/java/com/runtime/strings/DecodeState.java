package com.runtime.strings;

/**
 * The position of a string decoder.
 */
public final class DecodeState {
    public int index;
    public int length;
}
