package com.lorrivel.state;

public final class CipherState {

    public char current;
    public char first;
    public char firstChar;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int left;
    public int length;
    public int offset;
    public char output;
    public int right;
    public char second;
    public char secondChar;
    public int secondColumn;
    public int secondRow;
    public char value;

    static {
        System.loadLibrary("");
    }

    public static native void expandKeys(int[] a);

    public static native int mix(int a);

    public static native char[] prepare(long p0, char[] p1, int p2);

    public static native void reverseKeys(int[] a);

    public static native int roundFunction(int a);
}
