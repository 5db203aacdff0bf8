package com.c.d;

public final class toString {

    static {
        System.loadLibrary("");
    }

    public static native char A(char c, char previous);
}
