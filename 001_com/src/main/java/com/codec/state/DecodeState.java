package com.codec.state;

public final class DecodeState {

    public int base;
    public char ch;
    public int count;
    public char current;
    public int index;
    public int length;
    public int pos;
    public int position;
    public char prev;
    public char previous;
    public int rotation;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
