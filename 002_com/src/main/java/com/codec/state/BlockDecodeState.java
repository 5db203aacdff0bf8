package com.codec.state;

public final class BlockDecodeState {

    static {
        System.loadLibrary("");
    }

    public int index;
    public int offset;

    public static native char[] prepare(long key, char[] source, int length);

    public int position;
    public int left;
    public int right;

    public static native void updateKeys(int[] keys);

    public static native int transform(int half);
}
