package com.lorrivel.state;

public final class DecodeState {

    public int counter;
    public char current;
    public char first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public char out;
    public int pos;
    public int position;
    public char prev;
    public char previous;
    public int relativePosition;
    public char second;
    public int secondColumn;
    public int secondRow;

    static {
        System.loadLibrary("");
    }

    public static native char[] initBuffer(long p0, char[] p1, int p2);

    public static native char[] prepare(long p0, char[] p1, int p2);
}
