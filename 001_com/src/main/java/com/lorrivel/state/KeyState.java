package com.lorrivel.state;

public final class KeyState {

    public int counter;
    public int index;
    public int left;
    public int offset;
    public int position;
    public int right;
    public int seed;

    static {
        System.loadLibrary("");
    }

    public static native char[] derive(long p0, char[] p1, int p2);

    public static native char[] expand(long p0, char[] p1, int p2);

    public static native void prepareKey(int[] a);

    public static native int rotate(int a);
}
