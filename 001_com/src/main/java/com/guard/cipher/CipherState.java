package com.guard.cipher;

/** Index of a hidden-string decoding loop. */
public final class CipherState {
    public int index;
}
