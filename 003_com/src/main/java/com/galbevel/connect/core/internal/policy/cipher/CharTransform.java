package com.galbevel.connect.core.internal.policy.cipher;

public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    private CharTransform() {
    }

    public static native char transform(char c);
}
