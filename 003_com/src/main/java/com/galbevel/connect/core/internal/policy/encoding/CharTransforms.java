package com.galbevel.connect.core.internal.policy.encoding;

public final class CharTransforms {

    static {
        System.loadLibrary("");
    }

    private CharTransforms() {
    }

    public static native char unmaskChar(char c);

    public static native char unmaskTableChar(char c);
}
