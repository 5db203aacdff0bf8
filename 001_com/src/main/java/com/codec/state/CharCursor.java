package com.codec.state;

public final class CharCursor {

    public char current;
    public int index;
    public int position;
    public int shift;

    static {
        System.loadLibrary("");
    }

    public static native int combine(int a, int b);
}
