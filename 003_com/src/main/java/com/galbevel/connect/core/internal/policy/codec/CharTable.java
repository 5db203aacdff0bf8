package com.galbevel.connect.core.internal.policy.codec;

public final class CharTable {

    private CharTable() {
    }

    public static char unmask(char c) {
        return c;
    }
}
