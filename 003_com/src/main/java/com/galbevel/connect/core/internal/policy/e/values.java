package com.galbevel.connect.core.internal.policy.e;

public final class values {

    static {
        System.loadLibrary("");
    }

    private values() {
    }

    public static native char u(char c);
}
