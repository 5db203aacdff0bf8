package com.codec.state;

public final class ShiftState {

    public char current;
    public int index;
    public int rotation;
    public int shift;
}
