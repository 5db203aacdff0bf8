package com.galbevel.connect.core.internal.codec;

/** Table step of a hidden-string decoding loop. */
public final class CharMapper {
    private CharMapper() {
    }

    public static char map(char value) {
        return value;
    }
}
