package com.alvilin.cipher;

public final class CipherState {

    public int shift;
    public int current;
    public int index;
}
