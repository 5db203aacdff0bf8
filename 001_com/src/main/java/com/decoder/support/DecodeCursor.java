package com.decoder.support;

/** Position of a hidden-string decoding loop. */
public final class DecodeCursor {
    public int position;
}
