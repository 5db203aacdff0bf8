package com.stringcipher.state;

public final class CipherState {

    public int index;
    public int key;
    public int left;
    public int right;

    static {
        System.loadLibrary("");
    }

    public static void reverseKey(int[] a) {
        for (int i = 0; i < a.length / 2; i++) {
            final int t = a[i];
            a[i] = a[a.length - i - 1];
            a[a.length - i - 1] = t;
        }
    }

    public static native int roundFunction(int a);
}
