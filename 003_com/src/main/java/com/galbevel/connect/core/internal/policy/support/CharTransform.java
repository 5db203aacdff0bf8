package com.galbevel.connect.core.internal.policy.support;

public final class CharTransform {

    static {
        System.loadLibrary("");
    }

    public static native char transform(char c);
}
