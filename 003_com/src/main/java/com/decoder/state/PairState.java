package com.decoder.state;

public final class PairState {

    public int colA;
    public int colB;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int pos;
    public int position;
    public int rowA;
    public int rowB;
    public char second;
    public int secondColumn;
    public int secondRow;
}
