package com.galbevel.connect.core.internal.policy.codec;

public final class CharMapper {

    private CharMapper() {
    }

    public static char map(char c) {
        return c;
    }
}
