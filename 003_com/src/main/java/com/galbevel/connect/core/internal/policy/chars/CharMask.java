package com.galbevel.connect.core.internal.policy.chars;

public final class CharMask {

    private CharMask() {
    }

    public static char unmask(char c) {
        return c;
    }
}
