package com.galbevel.connect.core.internal.cipher;

public final class RoundFunction {

    static {
        System.loadLibrary("");
    }

    public static native char combine(char c, int a, int b, char key);
}
