package com.galbevel.connect.core.internal.policy.encoding;

public final class CharTransforms {

    private CharTransforms() {
    }

    public static char unmaskChar(char c) {
        return c;
    }

    public static char unmaskTableChar(char c) {
        return c;
    }
}
