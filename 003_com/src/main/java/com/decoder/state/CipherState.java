package com.decoder.state;

public final class CipherState {

    public int $aim;
    public char $periodValue;
    public int $remainder;
    public int index;
    public int key;
    public char value;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
