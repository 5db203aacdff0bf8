package com.codec.runtime;

public final class CharMapper {

    public static char map(char c) {
        return (char) c;
    }
}
