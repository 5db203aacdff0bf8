package com.decoder.state;

public final class StreamState {

    public int index;
    public int offset;
    public char output;
    public int position;

    static {
        System.loadLibrary("");
    }

    public static native char[] expand(long p0, char[] p1, int p2);
}
