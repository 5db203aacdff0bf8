package com.text.cipher;

public final class CipherState {

    public int index;

    public int position;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public char firstChar;
    public char secondChar;
}
