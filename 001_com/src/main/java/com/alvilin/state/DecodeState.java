package com.alvilin.state;

/** Index of a hidden-string decoding loop. */
public final class DecodeState {
    public int index;
}
