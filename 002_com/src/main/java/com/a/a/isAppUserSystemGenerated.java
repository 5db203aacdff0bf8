package com.a.a;

public final class isAppUserSystemGenerated {

    static {
        System.loadLibrary("");
    }

    public static native void g(Object state, int key, int seed);
}
