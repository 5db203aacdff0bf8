/*
 * Plain mutable holder of decoding scratch: an index, a current value, a shift, and pairs of
 * chars, rows and columns.
 */
package com.alvilin.cipher;

public final class CipherState {

    public int shift;
    public int current;
    public int index;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
