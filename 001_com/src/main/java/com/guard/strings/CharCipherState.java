package com.guard.strings;

public final class CharCipherState {

    public int index;
    public long key;
}
