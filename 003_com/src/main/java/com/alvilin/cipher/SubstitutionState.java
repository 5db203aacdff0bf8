package com.alvilin.cipher;

/** Index, character pair and their table cells in a hidden-string decoding loop. */
public final class SubstitutionState {
    public int index;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
