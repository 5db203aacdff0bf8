package com.lorrivel.state;

public final class PairState {

    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public char second;
    public int secondColumn;
    public int secondRow;
}
