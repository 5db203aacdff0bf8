package com.galbevel.connect.core.internal.policy.codec;

public final class CharTable {

    static {
        System.loadLibrary("");
    }

    private CharTable() {
    }

    public static native char unmask(char c);
}
