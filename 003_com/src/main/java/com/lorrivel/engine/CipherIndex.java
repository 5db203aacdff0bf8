package com.lorrivel.engine;

public final class CipherIndex {

    static {
        System.loadLibrary("");
    }

    public static native int firstIndex(Object a);
}
