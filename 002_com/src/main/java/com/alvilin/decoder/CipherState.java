package com.alvilin.decoder;

/** Indexes and characters of a hidden-string decoding loop. */
public final class CipherState {
    public int sourceIndex;
    public int position;
    public char currentChar;
    public char previousChar;
}
