package com.decoder.runtime;

public final class CipherState {

    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int position;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public char value;
}
