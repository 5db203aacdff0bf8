package com.lorrivel.state;

public final class KeyedCipherState {

    public int index;
    public char value;
}
