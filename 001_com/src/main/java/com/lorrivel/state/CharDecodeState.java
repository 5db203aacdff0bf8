package com.lorrivel.state;

public final class CharDecodeState {

    public char current;
    public int index;
    public int rotation;
    public int shift;
}
