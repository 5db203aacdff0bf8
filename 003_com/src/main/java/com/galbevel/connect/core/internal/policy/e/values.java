package com.galbevel.connect.core.internal.policy.e;

public final class values {

    private values() {
    }

    public static char u(char c) {
        return c;
    }
}
