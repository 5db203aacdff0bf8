package com.data.cipher;

/**
 * Hidden-string helper: a decoder's position and the key char it last produced.
 */
public final class CipherState {

    public int index;
    public char value;
}
