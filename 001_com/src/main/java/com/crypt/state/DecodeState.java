package com.crypt.state;

public final class DecodeState {

    public int index;
    public char result;
}
