package com.decoder.state;

public final class BlockState {

    public int index;
    public int left;
    public int position;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native int mix(int a);

    public static native void reverseKeys(int[] a);

    public static native int roundFunction(int a);

    public static native void shuffle(int[] a);
}
