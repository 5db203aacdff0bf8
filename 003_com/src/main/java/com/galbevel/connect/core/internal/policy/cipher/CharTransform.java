package com.galbevel.connect.core.internal.policy.cipher;

public final class CharTransform {

    private CharTransform() {
    }

    public static char transform(char c) {
        return c;
    }
}
