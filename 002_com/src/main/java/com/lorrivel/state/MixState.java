package com.lorrivel.state;

public final class MixState {

    public char current;
    public int index;
    public char mixed;
}
