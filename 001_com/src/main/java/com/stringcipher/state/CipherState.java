package com.stringcipher.state;

public final class CipherState {

    public int index;
    public int key;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static native void reverseKey(int[] a);

    public static native int roundFunction(int a);
}
