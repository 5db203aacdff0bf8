package com.decoder.state;

/** Index of a hidden-string decoding loop. */
public final class IndexCursor {
    public int index;
}
