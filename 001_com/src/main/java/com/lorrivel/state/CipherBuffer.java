package com.lorrivel.state;

public final class CipherBuffer {

    public char current;
    public int index;
    public int length;
    public int shift;
}
