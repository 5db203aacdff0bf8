package com.crypt.state;

public final class ShiftState {

    public int index;
    public int shift;
    public char current;
}
