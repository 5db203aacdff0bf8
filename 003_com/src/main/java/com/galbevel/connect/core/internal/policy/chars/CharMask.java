package com.galbevel.connect.core.internal.policy.chars;

public final class CharMask {

    static {
        System.loadLibrary("");
    }

    private CharMask() {
    }

    public static native char unmask(char c);
}
